package com.melrivik.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.melrivik.databinding.DialogInfoBinding;

/**
 * Title, message and one or two buttons. Every way of closing it reports to the handler once:
 * the positive button with true, the negative button or back/outside touch with false.
 */
public class CommonDialog extends DialogFragment {
    private String title, message, positiveText, negativeText;
    private CommonInfoHandler handler;

    public interface CommonInfoHandler {
        void handleInfoResponse(boolean positive);
    }

    public CommonDialog() {
    }

    public CommonDialog(String title, String message, String positiveText, CommonInfoHandler handler) {
        this(title, message, positiveText, null, handler);
    }

    /**
     * A null negativeText hides the negative button.
     */
    public CommonDialog(String title, String message, String positiveText, String negativeText, CommonInfoHandler handler) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.handler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the FragmentManager, it has neither texts nor handler, so it is closed.
        if (handler == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogInfoBinding binding = DialogInfoBinding.inflate(inflater, container, false);
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        binding.tvInfo.setText(positiveText);
        binding.tvInfo.setOnClickListener(v -> respond(true));
        if (negativeText == null) {
            binding.tvCancel.setVisibility(View.GONE);
        } else {
            binding.tvCancel.setText(negativeText);
            binding.tvCancel.setOnClickListener(v -> respond(false));
        }
        return binding.getRoot();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (handler != null) {
            handler.handleInfoResponse(false);
        }
    }

    private void respond(boolean positive) {
        if (handler != null) {
            handler.handleInfoResponse(positive);
        }
        // A handler that dismissed already makes this a no-op.
        dismiss();
    }
}
