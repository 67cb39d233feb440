/*
 * Shows a screen asking the user to update, optionally replacing its description with text passed
 * in the launching intent. Clicking the button hands a fixed "gotoappstore" action to the base
 * activity's action handler.
 */
package com.valrevan.satup.tutorials.update;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

public class NeedToUpdateActivity extends BaseActivity {
    @BindView(R.id.button)
    Button button;

    @BindView(R.id.update_description)
    TextView txtUpdateDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Binding must come before the extras are read, since txtUpdateDescription is written just
        // below.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String description = extras.getString("UpdateDescription");
            // A null or empty extra leaves the layout's own description text in place.
            if (description != null && !description.equals("")){
                txtUpdateDescription.setText(description);
            }
        }
    }

    @OnClick(R.id.button)
    public void updateClicked(){
        handleAction(new SBAction("gotoappstore"));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_need_to_update;
    }

    @Override
    public void onLayoutReady() {

    }
}
