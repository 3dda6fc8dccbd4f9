/*
 * Fragment that renders a three-picture share poster: one large square picture above two smaller
 * squares. It handles price, coupon, channel, title, end date and QR code the same way as the
 * single-picture poster. newInstance stores the bean, the URL list and the show flag as arguments.
 * initView sizes all three pictures and loads them only when at least three URLs are present, then
 * applies the show flag and binds the bean. setShareVisible, loadQrCode and showQrError stay
 * public for later calls.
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
public class PosterThreeFragment extends BaseMvpFragment {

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
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    private GoodsShareBean goodsBean;
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys must stay in step with initView. A null URL list is stored as is and later skips
     * image loading.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goods, ArrayList<String> picUrls, boolean show) {
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(BaseConstants.KEY_BEAN, goods);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = StatusBarUtil.dp2px(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);

        // Each small picture is half of 260dp minus 20dp, kept square. If dp2px(260.0) returned
        // 780 and dp2px(20.0) returned 60, the width would be 390 - 60 = 330 px. Integer division
        // drops the remainder of an odd value.
        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        params2.width = StatusBarUtil.dp2px(260.0) / 2 - StatusBarUtil.dp2px(20.0);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = posterPic3.getLayoutParams();
        params3.width = StatusBarUtil.dp2px(260.0) / 2 - StatusBarUtil.dp2px(20.0);
        params3.height = params3.width;
        posterPic3.setLayoutParams(params3);

        if (getArguments() != null) {
            goodsBean = (GoodsShareBean) getArguments().getSerializable(BaseConstants.KEY_BEAN);
            picUrls = getArguments().getStringArrayList("pics");
            // Images load only when there are at least three URLs. With zero to two URLs, none of
            // the three pictures loads, and URLs beyond the third are ignored.
            if (picUrls != null && picUrls.size() > 2) {
                ImageLoader.loadRoundImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.loadRoundImage(picUrls.get(1), posterPic2, 5.0F);
                ImageLoader.loadRoundImage(picUrls.get(2), posterPic3, 5.0F);
            }
            // Visibility is set before bindGoods and defaults to hidden when the flag is missing.
            setShareVisible(getArguments().getBoolean("show", false));
            bindGoods(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * Skips everything for a null bean. A coupon value that parses above zero shows the coupon row
     * and the struck-through original price. Otherwise the coupon row is hidden but keeps its
     * space, and the price prefix uses the price-type text instead of the price text.
     */
    private void bindGoods(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            boolean hasCoupon = NumberUtil.parseDouble(goodsBean.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOriginText = "¥" + NumberUtil.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(priceOriginText);
                // setFlags overwrites the existing paint flags, so anti-aliasing is set together
                // with the strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsBean.getQuan_price())));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }


            // Only an exact 1 picks the first tag drawable; any other value gets the second.
            boolean isTmall = goodsBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsBean.getTitle();
            // An empty or null title leaves the layout's text unchanged.
            if (!TextUtils.isEmpty(title)) {
                SpannableString text = new SpannableString(title);
                // indent the first line to leave room for the channel tag
                text.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(text);
            }
            long goodsEndTime = this.goodsBean.getGoods_end_time();
            // Converts seconds to milliseconds for DateFormatter, so 2,000 becomes 2,000,000.
            long endTime = goodsEndTime * 1000;
            String end = DateFormatter.formatMonth(endTime) + "月" + DateFormatter.formatDay(endTime) + "日前有效";
            tvLimitDate.setText(end);
        }
    }

    public void showQrError() {
        // Replaces the current image with the error drawable. getResources requires the fragment
        // to be attached.
        this.imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Hidden views use INVISIBLE, not GONE, so the poster keeps the same size either way.
     */
    public void setShareVisible(boolean show) {
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty or null URL makes the QR view visible with its current image. Otherwise a bitmap is
     * generated from the URL, and isShowQr decides visibility.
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

    /**
     * Returns the bound QR view, which is null once unbind has run.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }
}
