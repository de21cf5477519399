/*
 * Gives typed access to the views of one layout: inflate builds the hierarchy from
 * R.layout.layout_commons_ui and hands its root to bind, which looks up thirty child ids one after
 * another and passes the found views to the private constructor. The root must be a
 * NestedScrollView, because bind casts it after every lookup has succeeded. Lookup stops at the
 * first id that is not found and reports that id's resource name. An instance holds only final
 * references, so there is no state to reset and no call order beyond building it through bind or
 * inflate.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import com.telvilia.mobile.play.R;

/**
 * Typed handles to every view of the layout R.layout.layout_commons_ui. Every field is non-null
 * once an instance exists, because bind throws before constructing it if any listed child is
 * missing, so callers need no null checks.
 */
public final class LayoutCommonsUiBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the return type so callers get
     * scrolling methods without a cast.
     */
    @NonNull
    private final NestedScrollView rootScrollView;

    /**
     * The first three text views come before the buttons and chips, and the remaining nine come
     * after them; the fields follow the same order as bind's lookups.
     */
    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatTextView text3;

    /**
     * Sixteen buttons map one to one onto the ids commonsButton1 through commonsButton16.
     */
    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final Button button3;

    @NonNull
    public final Button button4;

    @NonNull
    public final Button button5;

    @NonNull
    public final Button button6;

    @NonNull
    public final Button button7;

    @NonNull
    public final Button button8;

    @NonNull
    public final Button button9;

    @NonNull
    public final Button button10;

    @NonNull
    public final Button button11;

    @NonNull
    public final Button button12;

    @NonNull
    public final Button button13;

    @NonNull
    public final Button button14;

    @NonNull
    public final Button button15;

    @NonNull
    public final Button button16;

    /**
     * The two chips are bound to commonsChip1 and commonsChip2 in that order.
     */
    @NonNull
    public final Chip chip1;

    @NonNull
    public final Chip chip2;

    @NonNull
    public final AppCompatTextView text4;

    @NonNull
    public final AppCompatTextView text5;

    @NonNull
    public final AppCompatTextView text6;

    @NonNull
    public final AppCompatTextView text7;

    @NonNull
    public final AppCompatTextView text8;

    @NonNull
    public final AppCompatTextView text9;

    @NonNull
    public final AppCompatTextView text10;

    @NonNull
    public final AppCompatTextView text11;

    @NonNull
    public final AppCompatTextView text12;

    /**
     * Only bind calls this constructor. Many parameters share a type, so swapping two buttons or
     * two text views in the argument list would still compile and would silently bind the wrong
     * view to a field.
     */
    private LayoutCommonsUiBinding(@NonNull NestedScrollView rootScrollView, @NonNull AppCompatTextView text1,
            @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3, @NonNull Button button1,
            @NonNull Button button2, @NonNull Button button3, @NonNull Button button4, @NonNull Button button5,
            @NonNull Button button6, @NonNull Button button7, @NonNull Button button8, @NonNull Button button9,
            @NonNull Button button10, @NonNull Button button11, @NonNull Button button12, @NonNull Button button13,
            @NonNull Button button14, @NonNull Button button15, @NonNull Button button16, @NonNull Chip chip1,
            @NonNull Chip chip2, @NonNull AppCompatTextView text4, @NonNull AppCompatTextView text5,
            @NonNull AppCompatTextView text6, @NonNull AppCompatTextView text7, @NonNull AppCompatTextView text8,
            @NonNull AppCompatTextView text9, @NonNull AppCompatTextView text10, @NonNull AppCompatTextView text11,
            @NonNull AppCompatTextView text12) {
        // There are no checks here because bind has already rejected every null before it
        // constructs an instance.
        this.rootScrollView = rootScrollView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.button11 = button11;
        this.button12 = button12;
        this.button13 = button13;
        this.button14 = button14;
        this.button15 = button15;
        this.button16 = button16;
        this.chip1 = chip1;
        this.chip2 = chip2;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
    }

    /**
     * Overrides ViewBinding's View return type with the narrower NestedScrollView, which is legal
     * as a covariant return.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootScrollView;
    }

    /**
     * Binds a view to the {@link LayoutCommonsUiBinding binding}.
     * @param view View to bind.
     * @return Binding instance.
     * @throws NullPointerException If a required child view is missing.
     */
    @NonNull
    public static LayoutCommonsUiBinding bind(@NonNull View view) {
        // id always holds the id currently being searched for, so after a break the error path can
        // name it; it is set before the labeled block so it is definitely assigned there.
        int id = R.id.commonsText1;
        // Each break jumps past the return at the end of the block, so the code after the block
        // runs only when a child was not found.
        missingId: {
        // The generic result is cast on assignment, so a view of another class under this id fails
        // with ClassCastException rather than the missing-view exception.
        AppCompatTextView text1 = ViewBindings.findChildViewById(view, id);
        if (text1 == null) { break missingId; }

        // id is reassigned before every lookup. For example, if commonsButton5 is absent, id
        // equals R.id.commonsButton5 at the break and the message names that view.
        id = R.id.commonsText2;
        AppCompatTextView text2 = ViewBindings.findChildViewById(view, id);
        if (text2 == null) { break missingId; }

        id = R.id.commonsText3;
        AppCompatTextView text3 = ViewBindings.findChildViewById(view, id);
        if (text3 == null) { break missingId; }

        id = R.id.commonsButton1;
        Button button1 = ViewBindings.findChildViewById(view, id);
        if (button1 == null) { break missingId; }

        id = R.id.commonsButton2;
        Button button2 = ViewBindings.findChildViewById(view, id);
        if (button2 == null) { break missingId; }

        id = R.id.commonsButton3;
        Button button3 = ViewBindings.findChildViewById(view, id);
        if (button3 == null) { break missingId; }

        id = R.id.commonsButton4;
        Button button4 = ViewBindings.findChildViewById(view, id);
        if (button4 == null) { break missingId; }

        id = R.id.commonsButton5;
        Button button5 = ViewBindings.findChildViewById(view, id);
        if (button5 == null) { break missingId; }

        id = R.id.commonsButton6;
        Button button6 = ViewBindings.findChildViewById(view, id);
        if (button6 == null) { break missingId; }

        id = R.id.commonsButton7;
        Button button7 = ViewBindings.findChildViewById(view, id);
        if (button7 == null) { break missingId; }

        id = R.id.commonsButton8;
        Button button8 = ViewBindings.findChildViewById(view, id);
        if (button8 == null) { break missingId; }

        id = R.id.commonsButton9;
        Button button9 = ViewBindings.findChildViewById(view, id);
        if (button9 == null) { break missingId; }

        id = R.id.commonsButton10;
        Button button10 = ViewBindings.findChildViewById(view, id);
        if (button10 == null) { break missingId; }

        id = R.id.commonsButton11;
        Button button11 = ViewBindings.findChildViewById(view, id);
        if (button11 == null) { break missingId; }

        id = R.id.commonsButton12;
        Button button12 = ViewBindings.findChildViewById(view, id);
        if (button12 == null) { break missingId; }

        id = R.id.commonsButton13;
        Button button13 = ViewBindings.findChildViewById(view, id);
        if (button13 == null) { break missingId; }

        id = R.id.commonsButton14;
        Button button14 = ViewBindings.findChildViewById(view, id);
        if (button14 == null) { break missingId; }

        id = R.id.commonsButton15;
        Button button15 = ViewBindings.findChildViewById(view, id);
        if (button15 == null) { break missingId; }

        id = R.id.commonsButton16;
        Button button16 = ViewBindings.findChildViewById(view, id);
        if (button16 == null) { break missingId; }

        // Lookup order only decides which id is reported when several are missing, since the first
        // miss ends the search.
        id = R.id.commonsChip1;
        Chip chip1 = ViewBindings.findChildViewById(view, id);
        if (chip1 == null) { break missingId; }

        id = R.id.commonsChip2;
        Chip chip2 = ViewBindings.findChildViewById(view, id);
        if (chip2 == null) { break missingId; }

        id = R.id.commonsText4;
        AppCompatTextView text4 = ViewBindings.findChildViewById(view, id);
        if (text4 == null) { break missingId; }

        id = R.id.commonsText5;
        AppCompatTextView text5 = ViewBindings.findChildViewById(view, id);
        if (text5 == null) { break missingId; }

        id = R.id.commonsText6;
        AppCompatTextView text6 = ViewBindings.findChildViewById(view, id);
        if (text6 == null) { break missingId; }

        id = R.id.commonsText7;
        AppCompatTextView text7 = ViewBindings.findChildViewById(view, id);
        if (text7 == null) { break missingId; }

        id = R.id.commonsText8;
        AppCompatTextView text8 = ViewBindings.findChildViewById(view, id);
        if (text8 == null) { break missingId; }

        id = R.id.commonsText9;
        AppCompatTextView text9 = ViewBindings.findChildViewById(view, id);
        if (text9 == null) { break missingId; }

        id = R.id.commonsText10;
        AppCompatTextView text10 = ViewBindings.findChildViewById(view, id);
        if (text10 == null) { break missingId; }

        id = R.id.commonsText11;
        AppCompatTextView text11 = ViewBindings.findChildViewById(view, id);
        if (text11 == null) { break missingId; }

        id = R.id.commonsText12;
        AppCompatTextView text12 = ViewBindings.findChildViewById(view, id);
        if (text12 == null) { break missingId; }

        // The root cast happens only after all thirty children are found, so binding the wrong
        // kind of root with complete children throws ClassCastException here.
        return new LayoutCommonsUiBinding((NestedScrollView) view, text1, text2, text3, button1, button2, button3,
            button4, button5, button6, button7, button8, button9, button10, button11, button12, button13, button14,
            button15, button16, chip1, chip2, text4, text5, text6, text7, text8, text9, text10, text11,
            text12);
        }
        // getResourceName turns the integer id back into its package:type/entry form and throws
        // Resources.NotFoundException if the id is not in the view's resources.
        String missingId = view.getResources().getResourceName(id);
        // The message ends with the entry name, for example id/commonsText7 when that text view is
        // the first one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate a new view hierarchy from the specified layout resource file.
     * @param inflater Inflater used to inflate resources.
     * @return Binding instance.
     * @throws NullPointerException If a required child view is missing.
     */
    @NonNull
    public static LayoutCommonsUiBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into layout params, so
        // the returned root is detached and has no params from the XML.
        return inflate(inflater, null , false);
    }

    /**
     * Inflate a new view hierarchy from the specified layout resource file.
     * @param inflater Inflater used to inflate resources.
     * @param parent Optional parent to be used for the generated hierarchy.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter.
     * @return Binding instance.
     * @throws NullPointerException If a required child view is missing.
     */
    @NonNull
    public static LayoutCommonsUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root's layout params are generated against it, while
        // attachToParent is fixed to false so that attaching is done only by the explicit addView
        // below.
        View root = inflater.inflate(R.layout.layout_commons_ui, parent, false);
        if (attachToParent) {
            // If attachToParent is true but parent is null, this call throws a
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        // bind runs after the root may already have been added, so if a child is missing the
        // exception is thrown with the new hierarchy still attached to the parent.
        return bind(root);
    }
}
