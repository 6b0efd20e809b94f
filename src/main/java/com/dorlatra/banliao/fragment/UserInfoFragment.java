/*
 * Shows another user's profile details from a UserOtherBean passed in through the arguments
 * bundle, which newInstance fills under the key "userInfo". initView reads the bean once and fills
 * every text field. Blank values get a grey placeholder, height and weight get unit suffixes, and
 * label names are joined with slashes. There is no presenter or network work.
 */
package com.dorlatra.banliao.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.StringUtils;

import me.jessyan.autosize.internal.CancelAdapt;

public class UserInfoFragment extends BaseFragment implements CancelAdapt {

    @BindView(R.id.cm_tv)
    TextView cmTv;
    @BindView(R.id.kg_tv)
    TextView kgTv;
    @BindView(R.id.xueli_tv)
    TextView xueliTv;
    @BindView(R.id.profess_tv)
    TextView professTv;
    @BindView(R.id.ysr_tv)
    TextView ysrTv;
    @BindView(R.id.hunyan_tv)
    TextView hunyanTv;
    @BindView(R.id.zf_tv)
    TextView zfTv;
    @BindView(R.id.xqah_tv)
    TextView xqahTv;
    @BindView(R.id.qwdx_tv)
    TextView qwdxTv;

    @BindView(R.id.jyxy_tv)
    TextView signTv;
    /**
     * Set only in initView, from the arguments. newInstance must have been used, or getArguments()
     * returns null and initView throws.
     */
    private UserOtherBean userInfo;

    @Override
    public void initView(Bundle savedInstanceState) {
        userInfo = (UserOtherBean) getArguments().getSerializable("userInfo");
        // A blank signature gets a fixed default text in the normal colour, not the grey
        // placeholder.
        if (StringUtils.isBlank(userInfo.getSignature())) {
            signTv.setText("这个人很懒，什么也没有留下~");
        } else {
            signTv.setText(userInfo.getSignature());
        }

        if (StringUtils.isBlank(userInfo.getHeight())) {
            setPlaceholder(cmTv, "未填写");
        } else {
            // The suffix is added only when missing: "170" shows as "170cm" and "170cm" as it is.
            // The check is case-sensitive, so only a lower-case "cm" counts as present.
            if (userInfo.getHeight().endsWith("cm")) {
                cmTv.setText(userInfo.getHeight());
            } else {
                cmTv.setText(userInfo.getHeight() + "cm");
            }
        }

        if (StringUtils.isBlank(userInfo.getWeight())) {
            setPlaceholder(kgTv, "未填写");
        } else {
            // Weight accepts "kg" or "KG" as an existing suffix, so "60" becomes "60kg".
            if (userInfo.getWeight().endsWith("kg") || userInfo.getWeight().endsWith("KG")) {
                kgTv.setText(userInfo.getWeight());
            } else {
                kgTv.setText(userInfo.getWeight() + "kg");
            }
        }

        if (StringUtils.isBlank(userInfo.getProfession())) {
            setPlaceholder(professTv, "未填写");
        } else {
            professTv.setText(userInfo.getProfession());
        }

        if (StringUtils.isBlank(userInfo.getEducation())) {
            setPlaceholder(xueliTv, "未填写");
        } else {
            xueliTv.setText(userInfo.getEducation());
        }
        if (StringUtils.isBlank(userInfo.getSalary())) {
            setPlaceholder(ysrTv, "未填写");
        } else {
            ysrTv.setText(userInfo.getSalary());
        }
        if (StringUtils.isBlank(userInfo.getMarriage())) {
            setPlaceholder(hunyanTv, "未填写");
        } else {
            hunyanTv.setText(userInfo.getMarriage());
        }
        if (StringUtils.isBlank(userInfo.getHouse())) {
            setPlaceholder(zfTv, "未填写");
        } else {
            zfTv.setText(userInfo.getHouse());
        }
        if (StringUtils.isBlank(userInfo.getInterest())) {
            setPlaceholder(xqahTv, "未填写");
        } else {
            xqahTv.setText(userInfo.getInterest());
        }

        // Label names are joined with "/" and no separator after the last one, so names A, B and C
        // give "A/B/C". An empty but non-null list leaves the text empty instead of showing the
        // placeholder.
        StringBuilder builder = new StringBuilder();
        if (userInfo.getLabels() != null) {
            for (int i = 0; i < userInfo.getLabels().size(); i++) {
                if (i == userInfo.getLabels().size() - 1) {
                    builder.append(userInfo.getLabels().get(i).getName());
                } else {
                    builder.append(userInfo.getLabels().get(i).getName());
                    builder.append("/");
                }
            }
            qwdxTv.setText(builder.toString());
        } else {
            setPlaceholder(qwdxTv, "未填写");
        }
    }

    private void setPlaceholder(TextView tv, String placeholder) {
        // Greys the text to mark a missing value. The colour stays on the view once set.
        tv.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
        tv.setText(placeholder);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userinfo;
    }

    public static UserInfoFragment newInstance(UserOtherBean userInfo) {
        // Use this rather than the constructor. It stores the bean in the arguments, where
        // initView reads it, so the bean is still there when the fragment is re-created.
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

}
