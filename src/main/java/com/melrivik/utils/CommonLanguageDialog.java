/*
 * Shows a two-option language picker that starts on the stored language, or on English when none
 * is stored. Confirming stores the picked code and tells the handler whether it differs from the
 * code stored before. Cancelling, by the button or by back or an outside touch, reports false.
 * Only a real change restarts the app task.
 */
package com.melrivik.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.melrivik.activity.MainActivity;
import com.melrivik.databinding.DialogLanguageBinding;

/**
 * English/Gujarati choice. A new choice is saved under "language_key" as LanguageActivity saves
 * it, and MainActivity is started again so the screens follow it.
 */
public class CommonLanguageDialog extends DialogFragment {
    private String title, positiveText;
    private boolean flag;
    private CommonInfoHandler handler;
    /**
     * Kept from onCreateView so that saveLanguage can read the radio buttons when the confirm
     * button is tapped.
     */
    private DialogLanguageBinding binding;

    public interface CommonInfoHandler {
        void handleLanguageResponse(boolean changed);
    }

    public CommonLanguageDialog() {
    }

    public CommonLanguageDialog(String title, String positiveText, boolean flag, CommonInfoHandler handler) {
        this.title = title;
        this.positiveText = positiveText;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the FragmentManager, it has no handler, so it is closed.
        if (handler == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogLanguageBinding.inflate(inflater, container, false);
        binding.tvTitle.setText(title);
        binding.tvInfo.setText(positiveText);
        if ("gu".equals(currentLanguage())) {
            binding.rbGujarati.setChecked(true);
        } else {
            binding.rbEnglish.setChecked(true);
        }
        binding.tvInfo.setOnClickListener(v -> saveLanguage());
        // A direct dismiss does not go through onCancel, so the handler hears false from this path
        // exactly once.
        binding.tvCancel.setOnClickListener(v -> {
            if (handler != null) {
                handler.handleLanguageResponse(false);
            }
            dismiss();
        });
        return binding.getRoot();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (handler != null) {
            handler.handleLanguageResponse(false);
        }
    }

    private String currentLanguage() {
        String language = GpscPrefManager.getInstance(requireContext()).getStringPref(GpscPrefManager.LANGUAGE_KEY);
        // A null or empty stored value counts as "en", so a first run preselects English, and
        // picking English then is not a change.
        return language == null || language.isEmpty() ? "en" : language;
    }

    private void saveLanguage() {
        // Taken before dismiss, so the restart below uses the activity captured while the fragment
        // is still attached.
        Activity activity = requireActivity();
        String language = binding.rbGujarati.isChecked() ? "gu" : "en";
        // Compared before the new value is saved. Reading after saveStringPref would always return
        // the picked language, so changed would be false.
        boolean changed = !language.equals(currentLanguage());
        GpscPrefManager.getInstance(activity).saveStringPref(GpscPrefManager.LANGUAGE_KEY, language);
        if (handler != null) {
            handler.handleLanguageResponse(changed);
        }
        // The handler gets the result before the dialog closes and before any restart.
        dismiss();
        if (changed) {
            // Activities take the saved language when they attach, so the task is started afresh.
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
