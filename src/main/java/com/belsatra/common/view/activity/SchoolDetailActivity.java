/*
 * Shows one school's details with a list of similar schools below. The detail fields sit in a
 * header view placed on top of the similar-schools ListView, so the whole page scrolls as one
 * list. The header's views are stored in fields, and the data request goes to
 * DataService.loadSchoolDetail with a SchoolDetailCallback. showDownloadDialog opens a confirm
 * dialog whose buttons are handled by a SchoolDialogListener holding the download URL.
 */
package com.belsatra.common.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsatra.common.R;
import com.belsatra.common.controller.service.DataService;
import com.belsatra.common.model.jentity.SchoolEntity;
import com.belsatra.common.view.adapter.SchoolAlikeAdapter;
import com.belsatra.common.view.customview.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class SchoolDetailActivity extends BaseActivity {
    RelativeLayout loadingLayout;
    ImageView logoView;
    TextView nameView;
    LinearLayout telephoneLayout;
    LinearLayout addressLayout;
    TextView telephoneView;
    TextView addressView;
    Button downloadButton;
    TextView descriptionView;
    LinearLayout alikeSchoolsLayout;

    ListView alikeList;

    List<SchoolEntity> alikeSchools;
    SchoolAlikeAdapter alikeAdapter;

    /**
     * From the "otherSchool" extra, -1 when absent, and passed to loadSchoolDetail.
     */
    int otherSchool;

    /**
     * setCancelable(false) stops the back key from dismissing the dialog, so the user must answer
     * through its buttons.
     */
    static void showDownloadDialog(SchoolDetailActivity activity, String downloadUrl) {
        Dialog dialog = DialogFactory.createDialog(activity, null,
                activity.getString(R.string.download_tip), activity.getString(R.string.check_download_ok),
                activity.getString(R.string.check_download_cancel), new SchoolDialogListener(activity, downloadUrl));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_school_detail);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        alikeList = (ListView) findViewById(R.id.lv_alike_school);

        // Inflated with no parent, so the header root's layout parameters are not applied, and the
        // ListView gives it its own.
        View header = LayoutInflater.from(this).inflate(R.layout.header_school_detail, null);
        logoView = (ImageView) header.findViewById(R.id.iv_logo);
        nameView = (TextView) header.findViewById(R.id.tv_name);
        telephoneLayout = (LinearLayout) header.findViewById(R.id.ll_telephone);
        addressLayout = (LinearLayout) header.findViewById(R.id.ll_address);
        telephoneView = (TextView) header.findViewById(R.id.tv_telephone);
        addressView = (TextView) header.findViewById(R.id.tv_address);
        downloadButton = (Button) header.findViewById(R.id.btn_download);
        descriptionView = (TextView) header.findViewById(R.id.tv_description);
        alikeSchoolsLayout = (LinearLayout) header.findViewById(R.id.ll_alike_schools);

        // Added before setAdapter, which older ListView versions require for headers. Not
        // selectable, so a tap on the header opens no similar school.
        alikeList.addHeaderView(header, null, false);

        // The list starts empty and the adapter is built over it, so only the header shows until
        // results arrive.
        alikeSchools = new ArrayList<SchoolEntity>();
        alikeAdapter = new SchoolAlikeAdapter(alikeSchools, this);

        alikeList.setAdapter(alikeAdapter);


        Intent intent = getIntent();

        // sid is read as a long and cid and pid as ints, each -1 when absent; title and schoolType
        // may be null.
        long sid = intent.getLongExtra("sid", -1);
        int cid = intent.getIntExtra("cid", -1);
        int pid = intent.getIntExtra("pid", -1);
        String title = intent.getStringExtra("title");
        otherSchool = intent.getIntExtra("otherSchool", -1);
        String schoolType = intent.getStringExtra("schoolType");

        setTitleBar(title, -1, null);
        DataService.getInstance().loadSchoolDetail(cid, pid, sid, otherSchool, schoolType, new SchoolDetailCallback(this));
    }
}
