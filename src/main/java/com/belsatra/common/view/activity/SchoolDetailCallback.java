/*
 * Fills the school detail screen from its network result. A ResultEntity or null shows a toast and
 * closes the activity. A SchoolDetailEntity fills the logo, name, optional phone and address rows,
 * the download button and a bolded intro. When otherSchool is 1, its similar-school list also goes
 * into alikeAdapter. The listeners built here keep this callback as parent so they can reach the
 * activity.
 */
package com.belsatra.common.view.activity;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import com.belsatra.common.controller.utils.AvatarImageLoader;
import com.belsatra.common.controller.utils.ResponseCallback;
import com.belsatra.common.controller.utils.StringUtils;
import com.belsatra.common.controller.utils.ToastUtil;
import com.belsatra.common.model.jentity.ResultEntity;
import com.belsatra.common.model.jentity.SchoolDetailEntity;
import com.belsatra.common.model.jentity.SchoolEntity;

final class SchoolDetailCallback implements ResponseCallback {

	final SchoolDetailActivity activity;

	SchoolDetailCallback(SchoolDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object result) {
		if (result != null) {
			if (result instanceof ResultEntity) {
				ToastUtil.show(((ResultEntity) result).getMessage());
				// On failure the screen is closed rather than left empty, so loadingLayout is only
				// hidden on success.
				activity.finish();
			} else {
				activity.loadingLayout.setVisibility(View.GONE);
				SchoolDetailEntity sde = (SchoolDetailEntity) result;
				SchoolEntity entity = sde.info;
				AvatarImageLoader.getInstance().display(activity.logoView, entity.pic, new SchoolImageCallback(this));
				activity.nameView.setText(entity.tagname);
				// The phone and address rows are hidden when their text is empty, so no blank
				// label is shown.
				if (!StringUtils.isEmpty(entity.about.telephone)) {
					activity.telephoneView.setText(entity.about.telephone);
					activity.telephoneLayout.setVisibility(View.VISIBLE);
				} else {
					activity.telephoneLayout.setVisibility(View.GONE);
				}
				if (!StringUtils.isEmpty(entity.about.addr)) {
					activity.addressView.setText(entity.about.addr);
					activity.addressLayout.setVisibility(View.VISIBLE);
				} else {
					activity.addressLayout.setVisibility(View.GONE);
				}
				// The click listener is attached only when there is a URL; otherwise the button is
				// disabled.
				if (StringUtils.isEmpty(entity.downUrl)) {
					activity.downloadButton.setEnabled(false);
				} else {
					activity.downloadButton.setEnabled(true);
					activity.downloadButton.setOnClickListener(new SchoolDownloadClickListener(this, entity));
				}
				SpannableString ss = new SpannableString("学校介绍：" + entity.intro);
				StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
				// The span covers indexes 0 to 5, exactly the five characters of the label, so
				// only the label is bold and the intro text after it stays normal.
				ss.setSpan(boldSpan, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				activity.descriptionView.setText(ss);
				// Listeners in this package send 1 in the otherSchool extra from the school lists
				// and 0 from a similar-school tap.
				if (activity.otherSchool == 1) {
					activity.alikeList.setVisibility(View.VISIBLE);
					activity.alikeSchools = sde.list;
					activity.alikeAdapter.setSchools(activity.alikeSchools);
					activity.alikeAdapter.notifyDataSetChanged();
					// The section is shown only for a non-null, non-empty list.
					if (activity.alikeSchools != null && !activity.alikeSchools.isEmpty()) {
						activity.alikeSchoolsLayout.setVisibility(View.VISIBLE);
					} else {
						activity.alikeSchoolsLayout.setVisibility(View.GONE);
					}
					activity.alikeList.setOnItemClickListener(new SchoolDetailItemClickListener(this));
				} else {
					activity.alikeSchoolsLayout.setVisibility(View.GONE);
				}
			}
		} else {
			ToastUtil.showError();
			activity.finish();
		}
	}

}
