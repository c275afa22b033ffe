/*
 * Displays the details of one fee record passed in by the calling screen. onCreate reads the
 * FeesStructures stored under the "feesdetails" intent extra, looks up the text views from
 * activity_fees_details and copies each field of the record into its view.
 */
package com.ixnetor.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.structures.FeesStructures;

public class FeesDetailsActivity extends AppCompatActivity {
    private Context context;
    private FeesStructures feesStructures;
    /**
     * One field for each displayed value; each is bound in onCreate to the view with the same id.
     */
    private TextView tv_academic_year, tv_admission_no, tv_roll_no, tv_class, tv_section_name, tv_fees_type, tv_date_of_pay, tv_term, tv_month,
            tv_fine_applicable, tv_fine_details, tv_amount, tv_discount, tv_payment_mode, tv_amount_paid,tv_net_balance,tv_remarks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_details);
        context = this;
        // getSerializableExtra returns null when the extra is absent, and the cast then yields
        // null as well; the caller must put a FeesStructures under exactly this key.
        feesStructures = (FeesStructures) getIntent().getSerializableExtra("feesdetails");
        tv_academic_year = findViewById(R.id.tv_academic_year);
        tv_admission_no = findViewById(R.id.tv_admission_no);
        tv_roll_no = findViewById(R.id.tv_roll_no);
        tv_class = findViewById(R.id.tv_class);
        tv_section_name = findViewById(R.id.tv_section_name);
        tv_fees_type = findViewById(R.id.tv_fees_type);
        tv_date_of_pay = findViewById(R.id.tv_date_of_pay);
        tv_term = findViewById(R.id.tv_term);
        tv_month = findViewById(R.id.tv_month);
        tv_fine_applicable = findViewById(R.id.tv_fine_applicable);
        tv_fine_details = findViewById(R.id.tv_fine_details);
        tv_amount = findViewById(R.id.tv_amount);
        tv_discount = findViewById(R.id.tv_discount);
        tv_payment_mode = findViewById(R.id.tv_payment_mode);
        tv_amount_paid = findViewById(R.id.tv_amount_paid);
        tv_net_balance = findViewById(R.id.tv_net_balance);
        tv_remarks = findViewById(R.id.tv_remarks);

        // Without a record nothing is set, so every view keeps the text that the layout defines.
        if (feesStructures != null) {
            tv_academic_year.setText(feesStructures.getAcademicyear());
            tv_admission_no.setText(feesStructures.getAdmissionnumber());
            tv_roll_no.setText(feesStructures.getRoll_number());
            tv_class.setText(feesStructures.getClass_name());
            tv_section_name.setText(feesStructures.getSection());
            tv_fees_type.setText(feesStructures.getFee_type());
            tv_date_of_pay.setText(feesStructures.getDateofpay());
            tv_fine_applicable.setText(feesStructures.getFineapplicable());
            tv_fine_details.setText(feesStructures.getFinedetail());
            // The amount to pay, discount, amount paid and net total are shown as the strings the
            // record holds; no arithmetic is done on them here.
            tv_amount.setText(feesStructures.getAmounttopay());
            tv_discount.setText(feesStructures.getDiscount());
            tv_payment_mode.setText(feesStructures.getPaymode());
            tv_amount_paid.setText(feesStructures.getAmountpaid());
            tv_net_balance.setText(feesStructures.getNettotal());
            tv_remarks.setText(feesStructures.getRemark());
        }
    }
}
