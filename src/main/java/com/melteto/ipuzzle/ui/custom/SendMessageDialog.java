/*
 * Shows a bottom-anchored, dimmed input dialog whose text box is prefilled from the stored content
 * and reports each edit to a listener. Tapping the send area passes the current text to the
 * listener, but only when the text is not zero-length. The field sendContent is shared by the
 * prefill, the text watcher and the send tap. setSendContent must receive a non-null value, and
 * setSendMessageListener must be called, before the dialog is created. Dismissing by the back key,
 * the edit text's back callback or an outside touch hides the soft keyboard 200 ms later.
 */
package com.melteto.ipuzzle.ui.custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.melteto.ipuzzle.R;

import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

public class SendMessageDialog extends DialogFragment implements MsgEditText.BackListener {

    private FrameLayout mSendLayout;

    /**
     * updateContent fires after every edit, including the prefill set during dialog creation;
     * sendContent fires only on a send tap with non-empty text.
     */
    public interface SendMessageListener {
        void updateContent(String content);

        void sendContent(String content);
    }

    private SendMessageListener sendMessageListener;

    private Context mContext;

    private Dialog dialog;

    private MsgEditText mInputEditText;

    /**
     * Holds the prefill from setSendContent, then mirrors the edit text through onTextChanged, so
     * it always carries what the listener receives.
     */
    private String sendContent;

    /**
     * Called by MsgEditText through the back listener registered in onCreateDialog; the dismiss
     * leads to onDismiss, which hides the keyboard.
     */
    @Override
    public void back() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        try {
            // A NullPointerException here, when the fragment has no activity or no view has focus,
            // is caught and only logged.
            InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            systemService.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            Logger.d(e.getMessage());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.comment_input_dialog, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Logger.d("dialog 1111--->");
                    dialog.dismiss();
                }
                // Returning false leaves the key event to default handling after the dismiss has
                // already closed the dialog.
                return false;
            }
        });
        mInputEditText = contentView.findViewById(R.id.et_comment);

        mSendLayout = (FrameLayout) contentView.findViewById(R.id.layout_send);
        mSendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only zero-length text is rejected with a toast, so whitespace-only text is still
                // sent; the dialog stays open after sending.
                if (StringUtils.isEmpty(mInputEditText.getText().toString())) {
                    Toasty.normal(getActivity(), "请输入消息").show();
                } else {
                    sendContent = mInputEditText.getText().toString();
                    // The listener is not null-checked, so it must be set before the user can tap
                    // send.
                    sendMessageListener.sendContent(sendContent);

                }
            }
        });
        mInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Copies the whole current text, so afterTextChanged reports the latest full
                // string rather than the changed range.
                sendContent = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Logger.e("input result--->" + sendContent);
                sendMessageListener.updateContent(sendContent);
            }
        });
        mInputEditText.setFocusable(true);
        mInputEditText.setFocusableInTouchMode(true);
        mInputEditText.requestFocus();
        // setText fires the text watcher added above, so updateContent is called once with the
        // prefill while the dialog is being built.
        mInputEditText.setText(sendContent);
        // Needs a non-null sendContent; the cursor goes to the end, e.g. a prefill of "hello"
        // gives selection 5.
        mInputEditText.setSelection(sendContent.length());
        mInputEditText.setBackListener(this);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // mSendLayout is assigned in onCreateDialog, so this posting relies on the dialog having
        // been created; the keyboard is hidden 200 ms after dismissal.
        mSendLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.d("dialog 2222--->");
                hideSoftKeyboard();
            }
        }, 200);
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    /**
     * Only stores the context; the platform recreates fragments through the no-arg constructor
     * below, which leaves every field unset.
     */
    @SuppressLint("ValidFragment")
    public SendMessageDialog(Context context) {
        mContext = context;
    }

    public void setSendMessageListener(SendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }

    public SendMessageDialog() {

    }

}
