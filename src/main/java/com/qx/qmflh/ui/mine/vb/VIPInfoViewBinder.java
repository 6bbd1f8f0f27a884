/*
 * Draws the VIP header of the mine page from a VIPInfo item and the current login data. The avatar
 * is loaded through Glide with a circle crop, and the nickname comes from LoginManager. The rest
 * of the header switches between a VIP layout and a non-VIP layout. In the VIP case,
 * isExpiringSoon decides whether to offer a renewal button; in the non-VIP case, hasBoughtVip
 * chooses between the old expiry date and an invitation text. Both layouts end with the same
 * open-VIP route and a rights click handled by onRightsClick.
 */
package com.qx.qmflh.ui.mine.vb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qx.base.entity.LoginResult;
import com.qx.login.LoginManager;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.DateUtil;
import com.qx.app.utils.DialogUtil;
import com.qx.app.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 描述: VIP信息部分
 */
public class VIPInfoViewBinder extends ItemViewBinder<VIPInfo, VIPInfoViewBinder.ViewHolder> {
    private Context context;

    public VIPInfoViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_v_i_p_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VIPInfo item) {
        //用户头像
        LoginResult.LoginData loginInfo = LoginManager.getInstance().getLoginInfo();
        new RequestOptions();
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context)
                .load(loginInfo.getHeadImgUrl())
                .apply(requestOptions)
                .into(holder.headImg);
        //用户昵称
        holder.nickName.setText(loginInfo.getFansName());
        // The VIP branch starts by hiding vipLogo and openVip, and only the expiring-soon path
        // below shows them again. A permanent VIP, or one with more than three days left,
        // therefore sees neither.
        if (item.isIsVip()) {//vip
            holder.vipLogo.setVisibility(View.GONE);
            holder.openVip.setVisibility(View.GONE);

            holder.headImgCircle.setVisibility(View.VISIBLE);

            // Both the background drawable and the image are replaced, so a recycled holder that
            // switches between VIP and non-VIP items shows the right pair.
            holder.ivBg.setBackgroundResource(R.drawable.mine_vip_info_bg_gold);
            holder.ivBg.setImageResource(R.mipmap.bg_mine_vip_head_info);
            //是否是永久
            if (item.isIsForever()) {
                holder.subject.setText("永久");
            } else {
                // The expiry string is shortened from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd, and that
                // shortened form is what isExpiringSoon parses.
                String date = DateUtil.formatDateString(item.getExpireTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                holder.subject.setText("到期时间：" + date);
                //是否快过期
                if (isExpiringSoon(date)) {
                    holder.vipLogo.setBackgroundResource(R.mipmap.icon_mine_vip_qipao);
                    holder.vipLogo.setVisibility(View.VISIBLE);

                    Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.icon_mine_vip_recharge);
                    // The renewal style sets colour, text, icon and padding; the non-VIP branch
                    // resets all four, so a recycled holder does not keep the renewal look.
                    holder.openVip.setTextColor(Color.parseColor("#FEE5CE"));
                    holder.openVip.setText("续费");
                    holder.openVip.setCompoundDrawablePadding(ScreenUtil.dpToPx(4.0F));
                    holder.openVip.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    holder.openVip.setVisibility(View.VISIBLE);
                }
            }
            //设置vip图标
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_vip);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // here from its intrinsic size; openVip uses the WithIntrinsicBounds variant instead.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.nickName.setCompoundDrawables(null, null, drawable, null);
            //皇冠
            holder.huangGuan.setVisibility(View.VISIBLE);
            holder.tvMyRights.setVisibility(View.VISIBLE);
            holder.tvMyRights.setVisibility(View.VISIBLE);

        } else {//非vip
            // subject is made visible explicitly here, whereas the VIP branch only sets its text.
            holder.subject.setVisibility(View.VISIBLE);//显示下面的文字
            // A user who bought VIP before but is not VIP now sees the old expiry date with the
            // bubble icon; one who never bought sees the invitation text and the VIP icon.
            if (item.isHasBoughtVip()) {//VIP过期了 到期时间：xxxx-xx-xx ，图标为气泡
                String date = DateUtil.formatDateString(item.getExpireTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                holder.subject.setText("到期时间：" + date);
                holder.vipLogo.setBackgroundResource(R.mipmap.icon_mine_vip_qipao);
            } else {//没有购买过VIP ,开通VIP特权可享300+特权 ，图标为VIP
                holder.subject.setText("开通VIP特权可享300+特权");
                holder.vipLogo.setBackgroundResource(R.mipmap.icon_mine_vip);
            }
            holder.openVip.setTextColor(Color.parseColor("#BAC6DA"));
            holder.openVip.setText("开通VIP");
            holder.openVip.setCompoundDrawablePadding(0);
            holder.openVip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.ivBg.setBackgroundResource(R.drawable.mine_vip_info_bg_normal);
            holder.ivBg.setImageResource(R.mipmap.bg_mine_head_info);

            //图标界面
            holder.vipLogo.setVisibility(View.VISIBLE);
            holder.openVip.setVisibility(View.VISIBLE);

            //不显示 我的权益
            holder.tvMyRights.setVisibility(View.GONE);
            //隐藏圈
            holder.headImgCircle.setVisibility(View.INVISIBLE);
            //皇冠不显示
            holder.huangGuan.setVisibility(View.GONE);
        }
        //跳转 开通VIP
        holder.openVip.setOnClickListener(v -> {
            // The listener is attached on every bind in both branches, replacing the previous one,
            // so the button opens VipRenew whether it reads 续费 or 开通VIP.
            AppRouter.openUrl("qmflh://reactNativePage?routeName=VipRenew");
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {}
        });
        //我的权益
        holder.tvMyRights.setOnClickListener(v -> {
            // The lambda captures this bind's item, so the dialog text is the one that was current
            // when the holder was last bound.
            onRightsClick(item, v);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        RoundImageView headImg;


        @BindView(R.id.head_img_circle)
        RoundImageView headImgCircle; //vip 头图
        @BindView(R.id.nick_name)
        TextView nickName;
        @BindView(R.id.subject)
        TextView subject;
        @BindView(R.id.vip_logo)
        ImageView vipLogo;
        @BindView(R.id.open_vip)
        TextView openVip;
        @BindView(R.id.bg_vip)
        ConstraintLayout bgVip;

        @BindView(R.id.huang_guan)
        ImageView huangGuan;

        @BindView(R.id.tv_mine_rights)
        TextView tvMyRights;

        @BindView(R.id.iv_bg)
        RoundImageView ivBg;//背景

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 是否即将过期
     */
    private boolean isExpiringSoon(String expireDate) {
        // Both dates are parsed with the same day-only pattern, so each becomes midnight of its
        // day and their difference is whole days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String nowDate = sdf.format(new Date(System.currentTimeMillis()));
        long now = 0;
        long expire = 0;
        // An empty expiry date returns false, so no renewal prompt appears.
        if (TextUtils.isEmpty(expireDate) || TextUtils.isEmpty(nowDate)) {
            return false;
        }

        try {
            now = sdf.parse(nowDate).getTime();
            expire = sdf.parse(expireDate).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dividing milliseconds by 86,400,000 gives whole days. An expiry three days after today
        // gives 3, which is at most 3, so the result is true; four days gives 4 and false. A date
        // already past gives a negative count and also returns true.
        long time = (expire - now) / (24 * 60 * 60 * 1000);
        if (time <= 3) {
            return true;
        }
        return false;
    }

    /**
     * 我的权益按钮点击事件
     */
    private void onRightsClick(VIPInfo vipInfo, View v) {
        //弹框信息不为空则显示弹框
        if (!TextUtils.isEmpty(vipInfo.getRightsDialog())) {
            // A non-empty rightsDialog is shown through DialogUtil; in both cases the click is
            // reported to ASMProbeHelp, and any Throwable from that call is swallowed.
            DialogUtil.showMineRightsDialog(context, vipInfo.getRightsDialog());
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {}
        } else {
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {}
        }
    }
}
