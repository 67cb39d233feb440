/*
 * Fills the dialog's four view fields by id from the inflated layout after the superclass binding
 * has run. On unbind it keeps the target in a local before calling the superclass, then nulls the
 * four fields through that local.
 */
package com.valrevan.satup.ui.settings.currentschool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.core.AbstractBlurDialog_ViewBinding;

public class SetCurrentHighschoolFragment_ViewBinding<T extends SetCurrentHighschoolFragment> extends AbstractBlurDialog_ViewBinding<T> {
    public SetCurrentHighschoolFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.editText, "field \'edtSearch\'", EditText.class);
        target.lvHighSchool = Utils.findRequiredViewAsType(source, R.id.listViewCollege, "field \'lvHighSchool\'", ListView.class);
        target.done = Utils.findRequiredViewAsType(source, R.id.buttonDone, "field \'done\'", Button.class);
        // progressBar is typed as a plain View, so no cast check is made for it.
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field \'progressBar\'");
    }

    @Override
    public void unbind() {
        SetCurrentHighschoolFragment target = this.target;
        super.unbind();

        target.edtSearch = null;
        target.lvHighSchool = null;
        target.done = null;
        target.progressBar = null;
    }
}
