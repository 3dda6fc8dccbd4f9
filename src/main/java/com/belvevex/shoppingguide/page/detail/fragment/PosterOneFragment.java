/*
 * Fragment that renders a single-picture share poster for one goods item. newInstance packs the
 * goods bean, the picture URLs and a show flag into the arguments. initView runs once the layout
 * is bound: it squares the main picture, loads the first URL, applies the show flag, and fills the
 * price, coupon, channel tag, title and end date from the bean. loadQrCode and showQrError fill
 * the QR image afterwards, and getQrImageView exposes that view.
 */
package com.belvevex.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.page.detail.bean.GoodsShareBean;
import com.belvevex.shoppingguide.util.date.DateFormatter;
import com.belvevex.shoppingguide.util.picload.QrCodeUtils;
import com.belvevex.shoppingguide.util.common.StatusBarUtil;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 详情-分享商品
 */
public class PosterOneFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    private GoodsShareBean goodsBean;
    ArrayList<String> picUrls = new ArrayList<>();

    /**
     * These argument keys must match the ones initView reads back. picUrls may be null, and
     * initView allows for that.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goods, ArrayList<String> picUrls, boolean show) {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(BaseConstants.KEY_BEAN, goods);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Forces the main picture to a 260dp square before any image loads into it.
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = StatusBarUtil.dp2px(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);
        // Without arguments only the sizing above runs, and every text keeps its layout default.
        if (getArguments() != null) {
            goodsBean = (GoodsShareBean) getArguments().getSerializable(BaseConstants.KEY_BEAN);
            picUrls = getArguments().getStringArrayList("pics");
            if (picUrls != null && picUrls.size() > 0) {
                // Only the first URL is used. The radii round two corners and leave two square. An
                // empty or null list leaves the picture unloaded.
                ImageLoader.loadCornerImage(picUrls.get(0), posterPic1, 5.0F, 5.0F, 0.0F, 0.0F);
            }
            // A missing flag defaults to false, which hides the tip and the QR view.
            setShareVisible(getArguments().getBoolean("show", false));
            bindGoods(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }


    /**
     * Does nothing for a null bean. The coupon branch is chosen when the coupon value parses above
     * zero. For example, a value parsing to 5 shows the coupon row, the struck-through original
     * price, and a coupon label built from the formatted value.
     */
    private void bindGoods(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            boolean hasCoupon = NumberUtil.parseDouble(goodsBean.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOriginText = "¥" + NumberUtil.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(priceOriginText);
                // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
                // strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon row's space so the rest of the poster does not shift.
                // tvPriceOrigin keeps its layout visibility in this branch.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }


            // Any value other than 1 selects the second tag drawable.
            boolean isTmall = goodsBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString text = new SpannableString(title);
                // indent the first line to leave room for the channel tag
                text.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(text);
            }
            // Reads the field, which initView set to the same bean as the parameter. The end time
            // is treated as seconds and scaled to milliseconds for the formatter, so 1,000,000
            // becomes 1,000,000,000.
            long goodsEndTime = this.goodsBean.getGoods_end_time();
            long endTime = goodsEndTime * 1000;
            String end = DateFormatter.formatMonth(endTime) + "月" + DateFormatter.formatDay(endTime) + "日前有效";
            tvLimitDate.setText(end);


        }
    }

    /**
     * INVISIBLE rather than GONE keeps the tip and QR area reserved whether or not they show.
     */
    public void setShareVisible(boolean show) {
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty or null URL only makes the QR view visible and keeps its current image. Otherwise a
     * QR bitmap is generated from the URL, and isShowQr decides visibility.
     */
    public void loadQrCode(String url, boolean isShowQr) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isShowQr ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeUtils.createQrBitmap(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    public void showQrError() {
        // Needs the fragment to be attached, because getResources fails on a detached fragment.
        this.imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Returns the bound QR view, which is null once unbind has run.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }
}
