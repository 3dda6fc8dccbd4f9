/*
 * Renders a product share poster with one large picture, three small pictures, price and coupon
 * text, the platform tag, the title, the expiry date and an optional QR code. newInstance stores
 * the goods bean, the picture URLs and a show flag in the fragment arguments. initView reads them
 * back, sizes the four picture views, loads the pictures, sets the QR and tip visibility, and
 * fills the text through bindGoodsInfo. The public methods loadQrCode, showErrorQr and
 * setTipVisible change the QR area afterwards, so they need the bound views to exist.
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
 * 商品分享海报分享二维码
 */
public class PosterFourFragment extends BaseMvpFragment {
    /**
     * This is set from the arguments in initView and stays null if no arguments were passed.
     */
    private GoodsShareBean goodsShareBean;
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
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
    /**
     * This starts empty but is replaced by the argument list, which can be null, so reads must
     * check for null.
     */
    private ArrayList<String> picList = new ArrayList<>();

    /**
     * The bean is stored under BaseConstants.KEY_BEAN and the list under "pics". The isMine flag
     * is stored under "show", and initView later reads it to decide whether the tip and QR code
     * are visible.
     */
    public static PosterFourFragment newInstance(GoodsShareBean data, ArrayList<String> pics,boolean isMine) {
        Bundle args = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        args.putSerializable(BaseConstants.KEY_BEAN, data);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show",isMine);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView(View view) {

        // The main picture is set to a square that is 20dp narrower than 260dp. At a density of 2,
        // dp2px returns 520 and 40, so each side is 480 px.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = StatusBarUtil.dp2px(260.0) - StatusBarUtil.dp2px(20.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = posterPic2.getLayoutParams();
        // Integer division comes before the subtraction. At a density of 2, 520/3 is 173, and 173
        // minus 40 gives 133 px per side for each small square.
        layoutParams1.width = StatusBarUtil.dp2px(260.0)/3 - StatusBarUtil.dp2px(20.0);
        layoutParams1.height=layoutParams1.width;
        posterPic2.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic3.getLayoutParams();
        layoutParams2.width = StatusBarUtil.dp2px(260.0)/3 - StatusBarUtil.dp2px(20.0);
        layoutParams2.height=layoutParams2.width;
        posterPic3.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic4.getLayoutParams();
        layoutParams3.width = StatusBarUtil.dp2px(260.0)/3 - StatusBarUtil.dp2px(20.0);
        layoutParams3.height=layoutParams3.width;
        posterPic4.setLayoutParams(layoutParams3);
        // data
        Bundle args = getArguments();
        if (args != null) {
            goodsShareBean = (GoodsShareBean) args.getSerializable(BaseConstants.KEY_BEAN);
            picList = args.getStringArrayList("pics");
            // Images load only when the list has at least four URLs. With three or fewer, all four
            // views stay empty, and any URL after the fourth is ignored.
            if(picList != null && picList.size()>3){
                ImageLoader.loadRoundImage(picList.get(0), posterPic1, 5.0F);
                ImageLoader.loadRoundImage(picList.get(1), posterPic2, 5.0F);
                ImageLoader.loadRoundImage(picList.get(2), posterPic3, 5.0F);
                ImageLoader.loadRoundImage(picList.get(3), posterPic4, 5.0F);
            }

            // If the flag is missing it defaults to false, which hides the tip and the QR code.
            setTipVisible(args.getBoolean("show",false));
            bindGoodsInfo(goodsShareBean);
        }
    }

    /**
     * 填充内容
     *
     * @param goodsShareBean goodsShareBean
     */
    private void bindGoodsInfo(GoodsShareBean goodsShareBean) {
        if (goodsShareBean != null) {
            // 最终价格、券价格
            boolean hasCoupon = NumberUtil.parseDouble(goodsShareBean.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + NumberUtil.formatPrice(goodsShareBean.getOriginal_price()));
                // setFlags replaces every flag on the paint, leaving only strike-through and
                // anti-aliasing on the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                        Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());
                // The format adds the yen sign after the price text and formats the coupon amount
                // followed by its unit.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsShareBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon's space in the layout, so the views around it do not
                // move.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // 平台
            boolean isTm = goodsShareBean.getIs_tmall() == 1;
            if (isTm) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // 名称
            String name = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(name)) {
                SpannableString spannableString = new SpannableString(name);
                // The span indents the first line of the title by 23dp and leaves the following
                // lines unindented. An empty title leaves the view's existing text in place.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // 失效日期
            long limitTime = this.goodsShareBean.getGoods_end_time() * 1000L;
            String limitDate = DateFormatter.formatMonth(limitTime) + "月" + DateFormatter.formatDay(limitTime) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * This swaps the QR view's image for the error drawable. It does not change the view's
     * visibility.
     */
    public void showErrorQr(){
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setTipVisible(boolean isMine){
        // Both views use INVISIBLE rather than GONE, so the poster layout keeps its shape when
        // they are hidden.
        tv_tip1.setVisibility(isMine?View.VISIBLE:View.INVISIBLE);
        imgQrShare.setVisibility(isMine?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * 二维码
     *
     * @param qrContent qrContent
     */
    public void loadQrCode(String qrContent,boolean isMine) {
        // Empty content shows the view with whatever image it already has, for example the error
        // image, regardless of isMine.
        if (TextUtils.isEmpty(qrContent)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isMine ? View.VISIBLE : View.INVISIBLE);
            // The bitmap is generated and set even when isMine hides the view.
            Bitmap qrBitmap = QrCodeUtils.createQrBitmap(qrContent);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }

    /**
     * This exposes the QR view so code outside the fragment can read or change it directly.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
