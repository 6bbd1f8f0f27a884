/*
 * Supplies the rows of the vertical banner from a list of UserHeadBeans. createView inflates an
 * empty row, and bindView fills it with a circle-cropped head image and a text line. The text is
 * the first character of the user's name masked with asterisks, followed by a sales message
 * carrying a randomly chosen amount.
 */
package com.qx.qmflh.ui.leader.vb;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.verticalbannerview.BaseBannerAdapter;
import com.qx.qmflh.ui.view.verticalbannerview.VerticalBannerView;

import java.util.List;

public class VerticalBannerAdapter extends BaseBannerAdapter<UserHeadBeans> {

    private Context context;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.content)
    TextView content;


    public VerticalBannerAdapter(Context context, List<UserHeadBeans> data) {
        super(data);
        this.context = context;
    }


    @Override
    public View createView(VerticalBannerView verticalBannerView) {
        // Inflating with a null parent means the layout_ attributes on the row's root view are not
        // applied.
        return LayoutInflater.from(context).inflate(R.layout.layout_vertical_banner_view, null);
    }

    @Override
    public void bindView(View view, UserHeadBeans userHeadBeans) {
        ImageView ivHead = view.findViewById(R.id.iv_head);
        TextView content = view.findViewById(R.id.content);


        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop());


        // Skip loading once the hosting activity is gone
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                // The early return also skips the text below, so the row keeps whatever it showed
                // before.
                return;
            }
        }
        Glide.with(context).load(userHeadBeans.getHead_url()).apply(options).into(ivHead);

        // An empty name makes substring throw StringIndexOutOfBoundsException.
        content.setText(userHeadBeans.getName().substring(0, 1));
        content.append("**");


        // Math.round yields a whole number from 0 to 19, so the amount is one of 0.5 through 19.5.
        // For example, 0.42 * 19 = 7.98 rounds to 8, giving 8.5.
        double randomValue = Math.round(Math.random() * 19) + 0.5;


        content.append("卖出一单，赚取");
        content.append(String.valueOf(randomValue));
        content.append("元");

    }
}
