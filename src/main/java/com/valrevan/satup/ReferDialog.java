/*
 * Dialog that shows a referral action's title, text, call-to-action and URL, and offers three ways
 * to pass the referral on. The SBAction arrives as the "action" argument set by newInstance, and
 * onCreate reads it before any view is built. Each button first logs its own analytics event. The
 * buttons share the text, copy the URL to the clipboard, or start a contacts-messaging intent.
 * That last button records the action as pending on the host BaseActivity.
 */
package com.valrevan.satup;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

public class ReferDialog extends AppCompatDialogFragment {
    private View rootView;

    @BindView(R.id.card_title_textview)
    public TextView txtTitle;

    @BindView(R.id.card_text_textview)
    public TextView txtText;

    @BindView(R.id.card_cta_button)
    public TextView ctaButton;

    @BindView(R.id.custom_link)
    public TextView txtCustomLink;

    private SBAction action;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout comes from getLayoutId, so a subclass can supply a different one with the
        // same view ids.
        rootView = inflater.inflate(getLayoutId(), container, false);

        ButterKnife.bind(this, rootView);
        // The action must be present, so the dialog has to be created through newInstance, or at
        // least with an "action" argument.
        txtTitle.setText(action.getTitle());
        txtText.setText(action.getText());
        ctaButton.setText(action.getCta());
        txtCustomLink.setText(action.getUrl());
        return rootView;
    }

    public static ReferDialog newInstance(SBAction mAction) {
        ReferDialog f = new ReferDialog();

        // Supply the action as an argument.
        Bundle args = new Bundle();
        // Passing the action through fragment arguments lets it be restored when the system
        // recreates the fragment.
        args.putParcelable("action", mAction);
        f.setArguments(args);

        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The arguments are already attached at this point, so the action is available before
            // super.onCreate runs.
            action = getArguments().getParcelable("action");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public int getLayoutId() {
        return R.layout.refer_layout;
    }

    @Override
    public int getTheme() {
        return R.style.NoTitleDialog;
    }

    @OnClick(R.id.card_add_button)
    public void shareContent() {
        SBApplication.getCoreComponent().getAnalytics().trackEvent("Tutoring Refer - Share New Window", null, 1);
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // The shared text comes from getShareText, which is separate from the URL shown in the
        // dialog and copied by the clipboard button.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, action.getShareText());
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    @OnClick(R.id.copy_clipboard_button)
    public void copyToClipboard() {
        SBApplication.getCoreComponent().getAnalytics().trackEvent("Tutoring Refer - Copy To Clipboard", null, 1);
        String text = action.getUrl();
        // Before Honeycomb, only the text-based clipboard exists. Newer releases use ClipData with
        // a label.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard =
                    (android.text.ClipboardManager)
                            getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager)
                            getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            android.content.ClipData clip =
                    android.content.ClipData.newPlainText("ValreVan Referral Link", text);
            clipboard.setPrimaryClip(clip);
        }

        // The snackbar is anchored to this dialog's root view, so it appears inside the dialog.
        Snackbar.make(rootView, "ValreVan referral link copied to the clipboard", Snackbar.LENGTH_SHORT).show();
    }

    @OnClick(R.id.share_messages_button)
    public void shareWithContacts() {
        SBApplication.getCoreComponent().getAnalytics().trackEvent("Tutoring Refer - Share With Contacts", null, 1);
        // A custom action. When nothing on the device handles it, the tap does nothing.
        Intent messageIntent = new Intent("intent.action.INTERACTION_TOPMENU");
        messageIntent.putExtra("additional", "phone-multi");
        messageIntent.putExtra("maxRecipientCount", 100);
        messageIntent.putExtra("FromMMS", true);

        try {
            // This starts from the activity, so the result with request code 123 goes to the
            // activity's onActivityResult, not to this fragment.
            getActivity().startActivityForResult(messageIntent, 123);
        } catch (ActivityNotFoundException e) {
            return;
        }
        // The pending action is stored only after the messaging screen has started successfully,
        // because the catch above returns first.
        if (action != null)
            ((BaseActivity) getActivity()).setPendingAction(action);

    }
}
