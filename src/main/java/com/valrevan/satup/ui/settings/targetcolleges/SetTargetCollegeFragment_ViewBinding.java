/*
 * Binds the fragment's search field, college list, Done button and progress bar by id, after the
 * base dialog's own bindings, and sets these fields back to null on unbind.
 */
package com.valrevan.satup.ui.settings.targetcolleges;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.core.AbstractBlurDialog_ViewBinding;

public class SetTargetCollegeFragment_ViewBinding<T extends SetTargetCollegeFragment> extends AbstractBlurDialog_ViewBinding<T> {

    public SetTargetCollegeFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Each required lookup throws if the id is not in the layout, naming the field in the
        // message.
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.editText, "field 'edtSearch'", EditText.class);
        target.lvCollege = Utils.findRequiredViewAsType(source, R.id.listViewCollege, "field 'lvCollege'", ListView.class);
        target.done = Utils.findRequiredViewAsType(source, R.id.buttonDone, "field 'done'", Button.class);
        // progressBar is a plain View, so no type check is asked for.
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    public void unbind() {
        // The target is cast and kept locally before super.unbind() runs, so the fields can still
        // be cleared after the base cleanup.
        SetTargetCollegeFragment target = (SetTargetCollegeFragment) this.target;
        super.unbind();

        target.edtSearch = null;
        target.lvCollege = null;
        target.done = null;
        target.progressBar = null;
    }
}
