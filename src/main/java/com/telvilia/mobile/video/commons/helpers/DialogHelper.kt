/*
 * Builds MaterialDialog popups over an Activity, each using an inflated view-binding layout as its
 * custom view with no vertical padding. Most builders take a DialogInfo that carries the texts,
 * drawable ids, flags and callbacks. They return early when the activity is null or finishing,
 * fill in the views, and wire click handlers that run the matching callback and then dismiss
 * before showing the dialog. showErrorDialog fills in defaults from string resources and then goes
 * through createInfoDialog. The info dialog's checkbox writes its state back into the shared
 * DialogInfo, and the primary button reads that state later.
 */
package com.telvilia.mobile.video.commons.helpers

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.DialogConfirmActionBinding
import com.telvilia.mobile.video.databinding.DialogInfoActionBinding
import com.telvilia.mobile.video.databinding.DialogInputPinBinding
import com.telvilia.mobile.video.databinding.DialogTitleImageInfoBinding
import com.google.android.material.button.MaterialButton

import app.util.loadImageWithTag
import app.bindingadapters.AnimationHelper
import logging.Logger

/**
 * Holds no state of its own; everything a dialog needs comes in with each call, mostly through a
 * DialogInfo.
 */
object DialogHelper {
    /**
     * Returns the loading dialog without showing it, so the caller must show and dismiss it;
     * cancelable is handed straight to MaterialDialog.cancelable.
     */
    fun createLoadingDialog(activity: Activity, cancelable: Boolean): Dialog? {
        return MaterialDialog(activity)
            .customView(R.layout.layout_loading_dialog, noVerticalPadding = true)
            .cancelable(cancelable)
    }

    /**
     * Shows the dialog and returns nothing, so it can only be closed through its own buttons or
     * the key listener; taps outside never close it.
     */
    fun showConfirmDialog(
        info: DialogInfo
    ) {
        val activity = info.activity
        if (activity == null || activity.isFinishing) return
        val binding = DialogConfirmActionBinding.inflate(LayoutInflater.from(activity))

        val dialog = MaterialDialog(activity)
            .maxWidth(R.dimen.dialog_default_width)
            .customView(
                view = binding.root,
                noVerticalPadding = true
            )
            .cancelOnTouchOutside(false)

        // These lookups go through the dialog, which searches the custom view set from
        // binding.root, so they reach the same views the binding holds.
        dialog.findViewById<TextView>(R.id.txtTitle).text = info.title
        dialog.findViewById<TextView>(R.id.txtContent).text = info.content

        // An imgActionRes of 0 (the default) or less keeps the layout's own image, and any
        // positive drawable id replaces it.
        if (info.imgActionRes > 0) {
            dialog.findViewById<ImageView>(R.id.imgAction).setImageResource(info.imgActionRes)
        }
        dialog.findViewById<TextView>(R.id.txtAction).text = info.action

        // The key listener is installed only in the non-cancellable branch; when cancellable is
        // true, info.keyListener is ignored here.
        if (info.cancellable) {
            binding.imgCancel.visibility = View.VISIBLE
            AnimationHelper.setOnClick(binding.imgCancel) {
                info.cancelRunnable?.run()
                dialog.dismiss()
            }
        } else {
            binding.imgCancel.visibility = View.GONE
            info.keyListener?.let { dialog.setOnKeyListener(it) }
        }
        // The text and the image both act as the action button: either one runs actionRunnable
        // once and then dismisses.
        AnimationHelper.setOnClick(binding.txtAction) {
            info.actionRunnable?.run()
            dialog.dismiss()
        }
        AnimationHelper.setOnClick(binding.imgAction) {
            info.actionRunnable?.run()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * cancelOnTouchOutside defaults to info.cancellable but can be overridden; for example,
     * cancellable = true with false keeps the close icon while blocking outside taps. Returns the
     * shown dialog, or null when the activity is null or finishing.
     */
    fun createInfoDialog(
        info: DialogInfo,
        cancelOnTouchOutside: Boolean = info.cancellable
    ): Dialog? {
        val activity = info.activity
        if (activity == null || activity.isFinishing) return null
        val binding = DialogInfoActionBinding.inflate(LayoutInflater.from(activity))

        val dialog = MaterialDialog(activity)
            .maxWidth(R.dimen.dialog_default_width)
            .customView(
                view = binding.root,
                noVerticalPadding = true
            )
            .cancelOnTouchOutside(cancelOnTouchOutside)

        // A null or empty title hides the view, so it takes no space above the content.
        dialog.findViewById<TextView>(R.id.txtTitle).apply {
            text = info.title
            isVisible = !info.title.isNullOrEmpty()
        }

        val actionView = dialog.findViewById<MaterialButton>(R.id.buttonAction)

        if (info.imgActionRes > 0) {

            actionView.setIconResource(info.imgActionRes)
        }

        // The tint list is cleared first because a MaterialButton's background tint would
        // otherwise be painted over the supplied drawable.
        info.actionBackgroundResId?.let {

            actionView.backgroundTintList = null
            actionView.background = ContextCompat.getDrawable(activity, it)
        }

        actionView.text = info.action

        val infoContainerView = dialog.findViewById<ScrollView>(R.id.infoContainer)
        val infoContentView = dialog.findViewById<TextView>(R.id.txtContent)
        infoContentView.text = info.content
        // Empty or null content removes the text's padding so the empty view leaves no gap.
        if (info.content.isNullOrEmpty()) {
            infoContentView.setPadding(0, 0, 0, 0)
        }

        // The cast requires infoContainer's parent layout to give it margin-capable layout params.
        val infoContainerParams =
            infoContainerView.layoutParams as ViewGroup.MarginLayoutParams
        var infoContainerTopMarginDp = 0

        // Top margin of the content container: with a top image it is 8dp. Without one it is 32dp
        // when the close icon is shown (cancellable && showCloseButton) and 10dp otherwise; e.g.
        // cancellable = true, showCloseButton = false, imgTopRes = 0 gives 10dp.
        if (info.imgTopRes > 0) {
            val imageTopView = dialog.findViewById<ImageView>(R.id.imgTop)
            imageTopView.setImageResource(info.imgTopRes)
            imageTopView.visibility = View.VISIBLE
            infoContainerTopMarginDp = 8
        } else {
            dialog.findViewById<ImageView>(R.id.imgTop).visibility = View.GONE
            infoContainerTopMarginDp = if (info.cancellable && info.showCloseButton) {
                32
            }else {
                10
            }
        }
        // The dp value is converted to pixels before assignment; the params object is changed in
        // place before show, so the first layout uses it.
        infoContainerParams.topMargin = AnimationHelper.dipToPx(infoContainerTopMarginDp, activity)

        // The close icon is visible only when both cancellable and showCloseButton are true;
        // tapping it runs cancelRunnable before dismissing.
        if (info.cancellable) {
            binding.imgCancel.isVisible = info.showCloseButton
            AnimationHelper.setOnClick(binding.imgCancel) {
                info.cancelRunnable?.run()
                dialog.dismiss()
            }
        } else {
            binding.imgCancel.visibility = View.GONE
        }

        // The second button is revealed only for a non-empty action2, and its icon is replaced
        // only for a positive imgRes2; its click handler below is attached either way.
        if (!info.action2.isNullOrEmpty()) {
            val action2TextView = dialog.findViewById<MaterialButton>(R.id.buttonAction2)
            if (info.imgRes2 > 0) {
                action2TextView.setIconResource(info.imgRes2)
            }
            action2TextView.text = info.action2
            AnimationHelper.showViews(action2TextView)
        }

        // A null optionCheckbox leaves the checkbox as the layout defines it; a non-null value
        // shows it with that value as its starting state.
        info.optionCheckbox?.let { isChecked ->
            binding.infoCheckbox.apply {
                isVisible = true
                this.isChecked = isChecked
                text = info.optionCheckboxLabel
            }
        }

        // Each toggle is written back into info.optionCheckbox, so the primary button later
        // reports the latest state; reusing the same DialogInfo carries that value into the next
        // dialog.
        binding.infoCheckbox.setOnCheckedChangeListener { button, isChecked ->
            onOptionChecked(info, button, isChecked)
        }

        AnimationHelper.setOnClick(binding.buttonAction) {
            // optionCheckbox == true maps null to false; the listener runs before actionRunnable,
            // and the dismiss comes last.
            info.primaryActionClickListener?.invoke(info.optionCheckbox == true)
            info.actionRunnable?.run()
            dialog.dismiss()
        }
        AnimationHelper.setOnClick(binding.buttonAction2) {
            info.actionRunnable2?.run()
            dialog.dismiss()
        }

        // Both callbacks are registered before show, so the show callback fires for this show.
        info.onShowCallback?.let { callback ->
            dialog.onShow { callback() }
        }

        info.onDismissCallback?.let { callback ->
            dialog.onDismiss { callback() }
        }

        // Here the key listener is installed whether or not the dialog is cancellable.
        info.keyListener?.let { listener ->
            dialog.setOnKeyListener(listener)
        }

        // The alternative layout hides the close icon whatever cancellable and showCloseButton
        // say, overriding the visibility set above. The ConstraintSet is cloned from the
        // container's current constraints, so only the cleared and reconnected edges change.
        if (info.alternativeUi) {
            Logger.log("Alternative Layout")
            binding.imgCancel.visibility = View.GONE
            // Moves the checkbox above the primary button and pins the second button to the bottom
            val set = ConstraintSet().apply {
                clone(binding.container)
                clear(R.id.infoCheckbox, ConstraintSet.BOTTOM)
                connect(R.id.infoCheckbox, ConstraintSet.BOTTOM, R.id.buttonAction, ConstraintSet.TOP)
                connect(R.id.infoCheckbox, ConstraintSet.END, R.id.guidelineRight, ConstraintSet.END)
                connect(R.id.infoCheckbox, ConstraintSet.START, R.id.guidelineLeft, ConstraintSet.START)
                clear(R.id.buttonAction2, ConstraintSet.BOTTOM)
                connect(R.id.buttonAction2, ConstraintSet.BOTTOM, com.karumi.dexter.R.id.container, ConstraintSet.BOTTOM)
                connect(R.id.buttonAction2, ConstraintSet.END, R.id.guidelineRight, ConstraintSet.END)
                connect(R.id.buttonAction2, ConstraintSet.START, R.id.guidelineLeft, ConstraintSet.START)
            }
            set.applyTo(binding.container)
        }

        dialog.show()
        return dialog
    }

    /**
     * Typed text reaches the caller only through info.textWatcher; the dialog itself never reads
     * the input. Returns the shown dialog, or null when the activity is null or finishing.
     */
    fun createInputPinDialog(
        info: DialogInfo
    ): Dialog? {
        val activity = info.activity
        if (activity == null || activity.isFinishing) return null

        val binding = DialogInputPinBinding.inflate(LayoutInflater.from(activity))

        val dialog = MaterialDialog(activity)
            .maxWidth(R.dimen.dialog_default_width)
            .customView(
                view = binding.root,
                noVerticalPadding = true
            )
            .cancelOnTouchOutside(info.cancellable)

        binding.txtTitle.text = info.title
        if (info.imgActionRes > 0) binding.imgAction.setImageResource(info.imgActionRes)
        binding.txtAction.text = info.action

        if (info.cancellable) {
            binding.imgCancel.visibility = View.VISIBLE
            AnimationHelper.setOnClick(binding.imgCancel) {
                info.cancelRunnable?.run()
                dialog.dismiss()
            }
        } else {
            binding.imgCancel.visibility = View.GONE
        }
        // The key listener is installed in both branches, unlike in showConfirmDialog.
        info.keyListener?.let { dialog.setOnKeyListener(it) }

        // createTextWatcher below builds a watcher that forwards only afterTextChanged.
        binding.input.addTextChangedListener(info.textWatcher)
        AnimationHelper.setOnClick(binding.txtAction) {
            info.actionRunnable?.run()
            dialog.dismiss()
        }
        AnimationHelper.setOnClick(binding.imgAction) {
            info.actionRunnable?.run()
            dialog.dismiss()
        }

        if (!dialog.isShowing) dialog.show()
        return dialog
    }

    /**
     * Empty strings count as absent. For example, a call with only errCode, errMsg and activity
     * gets the sign_in_failed_title title, the sign_in_failed_content message and a common_okay
     * button. The dialog is not returned, and cancellable keeps its default of true, so the close
     * icon shows and outside taps close it.
     */
    fun showErrorDialog(
        errCode: String,
        errMsg: String,
        dialogTitle: String = "",
        dialogMessage: String = "",
        actionText: String = "",
        actionRunnable: Runnable? = null,
        @DrawableRes
        actionBackgroundResId: Int? = null,
        activity: Activity?
    ) {
        // Only null is checked here; the finishing check happens inside createInfoDialog.
        if (activity == null) return

        var errDialogTitle = dialogTitle
        var errDialogMessage = dialogMessage
        var errAction = actionText
        // 다이얼로그 Title이 없다면 기본 로그인 실패 제목으로 대체
        if (errDialogTitle.isEmpty()) {
            errDialogTitle = activity.resources.getText(R.string.sign_in_failed_title).toString()
        }

        // 기존의 Message가 없다면, 기본 에러메시지 보여줌
        if (errDialogMessage.isEmpty()) {
            errDialogMessage =  activity.resources.getText(R.string.sign_in_failed_content).toString()
        }

        // 버튼 Action 이름이 없다면 "확인" 출력
        if (errAction.isEmpty()) {
            errAction =  activity.getString(R.string.common_okay)
        }

        // Fields not listed keep DialogInfo's defaults: no images, no second button, no checkbox
        // and no key listener.
        val info = DialogInfo(
            activity = activity,
            title = errDialogTitle,
            content = errDialogMessage,
            action = errAction,
            actionBackgroundResId = actionBackgroundResId,
            actionRunnable = actionRunnable
        )

        createInfoDialog(info)
    }

    /**
     * The close icon is always shown and only dismisses; there is no callback. Returns the shown
     * dialog, or null when the activity is null or finishing.
     */
    fun createTitleImageDialog(
        activity: Activity?,
        title: String,
        imageUrl: String,
        cancelOnTouchOutside: Boolean = true
    ): Dialog? {
        if (activity == null || activity.isFinishing) {
            return null
        }

        val binding = DialogTitleImageInfoBinding.inflate(LayoutInflater.from(activity))
        val dialog = MaterialDialog(activity)
            .maxWidth(R.dimen.dialog_default_width)
            .customView(view = binding.root, noVerticalPadding = true)
            .cancelOnTouchOutside(cancelOnTouchOutside)

        binding.titleTextView.text = title

        // An empty imageUrl skips loading and leaves the image view as the layout defines it.
        if (imageUrl.isNotEmpty()) {
            binding.infoImageView.loadImageWithTag(activity, imageUrl, 0)
        }

        binding.cancelImageView.visibility = View.VISIBLE
        AnimationHelper.setOnClick(binding.cancelImageView) {
            dialog.dismiss()
        }

        if (!dialog.isShowing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * Settings for one dialog; a resource id of 0 means none, and both cancellable and
     * showCloseButton default to true. optionCheckbox is the only var; the info dialog's checkbox
     * listener writes to it. equals, hashCode and toString are written out by hand and cover every
     * constructor property.
     */
    class DialogInfo(
        val activity: Activity? = null,
        val title: String? = null,
        val content: String? = null,
        val imgActionRes: Int = 0,
        val imgTopRes: Int = 0,
        val action: String? = null,
        val imgRes2: Int = 0,
        val action2: String? = null,
        val cancellable: Boolean = true,
        val showCloseButton: Boolean = true,
        @DrawableRes
        val actionBackgroundResId: Int? = null,
        val primaryActionClickListener: ((Boolean) -> Unit)? = null,
        val actionRunnable: Runnable? = null,
        val actionRunnable2: Runnable? = null,
        val cancelRunnable: Runnable? = null,
        val keyListener: DialogInterface.OnKeyListener? = null,
        val textWatcher: TextWatcher? = null,
        val isPassword: Boolean = false,
        var optionCheckbox: Boolean? = null,
        val optionCheckboxLabel: String = "",
        val onShowCallback: (() -> Unit)? = null,
        val onDismissCallback: (() -> Unit)? = null,
        val alternativeUi: Boolean = false
    ) {
        /**
         * Every property is compared, including the activity and each callback through its own
         * equals. Because optionCheckbox can change after construction, equality with another
         * instance can change when the checkbox is toggled.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DialogInfo) return false

            if (activity != other.activity) return false
            if (title != other.title) return false
            if (content != other.content) return false
            if (imgActionRes != other.imgActionRes) return false
            if (imgTopRes != other.imgTopRes) return false
            if (action != other.action) return false
            if (imgRes2 != other.imgRes2) return false
            if (action2 != other.action2) return false
            if (cancellable != other.cancellable) return false
            if (showCloseButton != other.showCloseButton) return false
            if (actionBackgroundResId != other.actionBackgroundResId) return false
            if (primaryActionClickListener != other.primaryActionClickListener) return false
            if (actionRunnable != other.actionRunnable) return false
            if (actionRunnable2 != other.actionRunnable2) return false
            if (cancelRunnable != other.cancelRunnable) return false
            if (keyListener != other.keyListener) return false
            if (textWatcher != other.textWatcher) return false
            if (isPassword != other.isPassword) return false
            if (optionCheckbox != other.optionCheckbox) return false
            if (optionCheckboxLabel != other.optionCheckboxLabel) return false
            if (onShowCallback != other.onShowCallback) return false
            if (onDismissCallback != other.onDismissCallback) return false
            return alternativeUi == other.alternativeUi
        }

        /**
         * Uses the same properties as equals, folded with a multiplier of 31; nulls add 0 and
         * booleans add 1 or 0. Toggling optionCheckbox changes the hash, so an instance stored in
         * a hash-based collection is no longer found under its old hash.
         */
        override fun hashCode(): Int {
            var result = activity?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (content?.hashCode() ?: 0)
            result = 31 * result + imgActionRes
            result = 31 * result + imgTopRes
            result = 31 * result + (action?.hashCode() ?: 0)
            result = 31 * result + imgRes2
            result = 31 * result + (action2?.hashCode() ?: 0)
            result = 31 * result + (if (cancellable) 1 else 0)
            result = 31 * result + (if (showCloseButton) 1 else 0)
            result = 31 * result + (actionBackgroundResId?.hashCode() ?: 0)
            result = 31 * result + (primaryActionClickListener?.hashCode() ?: 0)
            result = 31 * result + (actionRunnable?.hashCode() ?: 0)
            result = 31 * result + (actionRunnable2?.hashCode() ?: 0)
            result = 31 * result + (cancelRunnable?.hashCode() ?: 0)
            result = 31 * result + (keyListener?.hashCode() ?: 0)
            result = 31 * result + (textWatcher?.hashCode() ?: 0)
            result = 31 * result + (if (isPassword) 1 else 0)
            result = 31 * result + (optionCheckbox?.hashCode() ?: 0)
            result = 31 * result + optionCheckboxLabel.hashCode()
            result = 31 * result + (onShowCallback?.hashCode() ?: 0)
            result = 31 * result + (onDismissCallback?.hashCode() ?: 0)
            result = 31 * result + (if (alternativeUi) 1 else 0)
            return result
        }

        /**
         * Prints every property, including the activity and callbacks through their own toString.
         */
        override fun toString(): String {
            return "DialogInfo(activity=$activity, title=$title, content=$content, imgActionRes=$imgActionRes, imgTopRes=$imgTopRes, action=$action, imgRes2=$imgRes2, action2=$action2, cancellable=$cancellable, showCloseButton=$showCloseButton, actionBackgroundResId=$actionBackgroundResId, primaryActionClickListener=$primaryActionClickListener, actionRunnable=$actionRunnable, actionRunnable2=$actionRunnable2, cancelRunnable=$cancelRunnable, keyListener=$keyListener, textWatcher=$textWatcher, isPassword=$isPassword, optionCheckbox=$optionCheckbox, optionCheckboxLabel=$optionCheckboxLabel, onShowCallback=$onShowCallback, onDismissCallback=$onDismissCallback, alternativeUi=$alternativeUi)"
        }
    }

    /**
     * Stores the new checked state in the DialogInfo so the primary action's click handler passes
     * it to primaryActionClickListener.
     */
    private fun onOptionChecked(info: DialogInfo, button: CompoundButton, isChecked: Boolean) {
        info.optionCheckbox = isChecked
    }

    /**
     * Only afterTextChanged is forwarded, once per edit. A null Editable is skipped, so
     * onAfterTextChanged never receives null.
     */
    fun createTextWatcher(onAfterTextChanged: (Editable) -> Unit): TextWatcher {
        // The two empty overrides are required by the TextWatcher interface.
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let { onAfterTextChanged(it) }
            }
        }
    }
}
