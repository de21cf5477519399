/*
 * Forwards every check-state change of a compound button to
 * ChatReportDialog.INSTANCE.updateSuspiciousReason. The call passes four radio buttons, an option
 * holder and an action button, all captured at construction. The changed button and its new state
 * are appended to those arguments, so the handler learns which button fired even when one listener
 * serves several buttons.
 */
package com.telvilia.mobile.video.features.chat;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.google.android.material.button.MaterialButton;

public final class ChatOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RadioButton firstRadioButton;
    public final RadioButton secondRadioButton;
    public final RadioButton thirdRadioButton;
    public final ChatReportDialog.ChatDialogInfo optionHolder;
    public final MaterialButton actionButton;
    public final RadioButton lastRadioButton;

    public ChatOptionCheckListener(RadioButton firstRadioButton,
                            RadioButton secondRadioButton,
                            RadioButton thirdRadioButton,
                            ChatReportDialog.ChatDialogInfo optionHolder,
                            MaterialButton actionButton,
                            RadioButton lastRadioButton) {
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.optionHolder = optionHolder;
        this.actionButton = actionButton;
        this.lastRadioButton = lastRadioButton;
    }

    /**
     * The listener keeps no state of its own beyond the captured references. Whatever happens to
     * the selection or the action button is decided inside updateSuspiciousReason.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ChatReportDialog.INSTANCE.updateSuspiciousReason(this.firstRadioButton,
                this.secondRadioButton,
                this.thirdRadioButton,
                this.optionHolder,
                this.actionButton,
                this.lastRadioButton,
                buttonView,
                isChecked);
    }
}
