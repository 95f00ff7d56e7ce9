/*
 * Shows a dialog without a title that warns about a payment amount taken from its arguments. The
 * amount, formatted for the Russian locale, goes into a title and a body, and a pay button and a
 * cancel button are wired to listeners. If the arguments lack a URL or an amount, the dialog shows
 * an error toast and dismisses itself.
 */
package ru.selbedex.fssp.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.text.NumberFormat;
import java.util.Locale;

import ru.selbedex.fssp.R;

import app.ui.FragmentClickListener;
import app.ui.MultiActionClickListener;

import w3.Utils;

public class MaxPayDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public int payAmount;
    public String url;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // With no arguments at all, no check runs: payAmount stays 0 and url stays null, so the
        // dialog still shows.
        if (getArguments() != null) {
            // DEFAULT_FLAG - 1, which is -1, marks a missing TAG_MAX_PAY. An amount passed
            // explicitly as -1 is treated the same way.
            payAmount = getArguments().getInt("TAG_MAX_PAY", DEFAULT_FLAG- 1);
            url = getArguments().getString("TAG_URL");
            if (Utils.isEmpty(url) || payAmount == DEFAULT_FLAG- 1) {
                Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                dismiss();
            }

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_warning_pay, container, false);
        // ru_RU grouping separates thousands with a space, so 15000 prints as "15 000".
        NumberFormat format = NumberFormat.getInstance(new Locale("ru","RU"));
        String strAmount = format.format(payAmount);
        String title = String.format(getString(R.string.pay_dialog_warning_title), strAmount);
        // The body's format string receives the same formatted amount twice.
        String body = String.format(getString(R.string.pay_dialog_warning_pay),strAmount,strAmount);
        TextView tvTitle = view.findViewById(R.id.fragment_dialog_warning_pay_title);
        TextView tvBody = view.findViewById(R.id.fragment_dialog_warning_pay_body);
        tvTitle.setText(title);
        tvBody.setText(body);
        View buttonPay = view.findViewById(R.id.btn_pay);
        // Both buttons pass this fragment and the code 5 to their listeners. What a click does is
        // up to those listener classes.
        buttonPay.setOnClickListener(new MultiActionClickListener(this, 5));
        View buttonCancel = view.findViewById(R.id.btn_pay_cancel);
        buttonCancel.setOnClickListener(new FragmentClickListener(this, 5));
        return view;
    }

}
