/*
 * Tests three poster fragments. Each is hosted in a bare FragmentActivity, and its views are read:
 * texts, visibilities, drawable resource ids, loaded pictures, and QR codes decoded back with
 * ZXing. Pictures point at the server's /img path. The tests wait for them with AppRunner.waitFor
 * until the ImageView holds a BitmapDrawable. The default time zone is pinned for each test and
 * restored after it.
 */
package com.belvevex.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.shoppingguide.AppRunner;
import com.belvevex.shoppingguide.AppTestBase;
import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dataoke.shoppingguide.app1212772.R;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share posters, each hosted in an activity as the README's example does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterFragmentsTest extends AppTestBase {
    /**
     * COUPON has a coupon value of 10, an original price and is_tmall set to 1. PLAIN has an empty
     * title, a coupon value of 0, no original price and is_tmall 0.
     */
    private static final String COUPON = "{\"title\":\"新款连衣裙\",\"price\":\"19.9\",\"original_price\":\"29.90\",\"quan_price\":\"10\","
            + "\"goods_price_text\":\"券后\",\"goods_price_type\":\"到手价\",\"is_tmall\":1,\"goods_end_time\":1767196800}";
    private static final String PLAIN = "{\"title\":\"\",\"price\":\"9.9\",\"quan_price\":\"0\",\"goods_price_type\":\"到手价\",\"is_tmall\":0,"
            + "\"goods_end_time\":1767196800}";
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Root view of the fragment hosted last; text, drawableOf and loaded all read from it.
     */
    private View poster;

    private static ArrayList<String> pictures(int count) {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The host is read at call time, so it is whatever startServer or serveData set last;
            // only the index varies in the file name.
            urls.add(System.getProperty(ApiClient.HOST_PROPERTY) + "/img/FF000" + i + ".png");
        }
        return urls;
    }

    private static GoodsShareBean goods(String json) {
        return new Gson().fromJson(json, GoodsShareBean.class);
    }

    private <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each call builds a new activity, and commitNow makes getView non-null at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        poster = fragment.getView();
        return fragment;
    }

    private String text(int id) {
        return ((TextView) poster.findViewById(id)).getText().toString();
    }

    private Object drawableOf(int id) {
        return ((ImageView) poster.findViewById(id)).getDrawable();
    }

    private boolean loaded(int id) {
        // Counts as loaded once the ImageView holds a BitmapDrawable; null does not count.
        return drawableOf(id) instanceof BitmapDrawable;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Pulls the ARGB pixels row by row, with the width as stride, into the array layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // QRCodeReader throws when it finds no code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The end time 1767196800 is 2026-01-01 00:00 in China. */
    @Before
    public void chinaTime() {
        // Pinned so the expected validity text does not depend on the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void localTime() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void posterOneShowsTheCouponPriceTmallTitleDateAndAQrCode() throws Exception {
        PosterOneFragment fragment = host(PosterOneFragment.newInstance(goods(COUPON), pictures(1), true));
        // With COUPON the coupon box is visible, the coupon text is built from quan_price, and the
        // price prefix joins goods_price_text with the currency sign.
        assertEquals(View.VISIBLE, poster.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals("10元券", text(R.id.tv_coupon));
        assertEquals("券后¥", text(R.id.tv_price_pre));
        assertEquals("19.9", text(R.id.tv_price));
        TextView origin = poster.findViewById(R.id.tv_price_origin);
        // The original price "29.90" is shown without its trailing zero and struck through.
        assertEquals("¥29.9", origin.getText().toString());
        assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        Spanned title = (Spanned) ((TextView) poster.findViewById(R.id.tv_goods_name)).getText();
        LeadingMarginSpan span = title.getSpans(0, title.length(), LeadingMarginSpan.class)[0];
        // The title's first line is indented by 23 dp in pixels, rounded.
        assertEquals(Math.round(23 * poster.getResources().getDisplayMetrics().density), span.getLeadingMargin(true));
        assertEquals("1月1日前有效", text(R.id.tv_limit_date));
        ImageView channel = poster.findViewById(R.id.img_goods_channel);
        assertEquals(R.drawable.view_ic_tmall_tag_long, shadowOf(channel.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.tv_tip1).getVisibility());
        // Waits up to 10 s for the single picture to arrive from the server.
        assertTrue(AppRunner.waitFor(() -> loaded(R.id.poster_pic_1)));

        fragment.loadQrCode("http://127.0.0.1/share?id=1", true);
        // The QR code is drawn synchronously, so its bitmap can be read right after the call.
        Bitmap qr = ((BitmapDrawable) fragment.getQrImageView().getDrawable()).getBitmap();
        assertEquals("http://127.0.0.1/share?id=1", decode(qr));
        // An empty link with false leaves the earlier QR bitmap and its visibility unchanged.
        fragment.loadQrCode("", false);
        assertSame(qr, ((BitmapDrawable) fragment.getQrImageView().getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, fragment.getQrImageView().getVisibility());
        // After showQrError the QR view holds the error drawable.
        fragment.showQrError();
        assertEquals(R.drawable.view_error_qr, shadowOf(fragment.getQrImageView().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void posterThreeWithoutCouponShowsThePlainPriceAndNeedsThreePictures() {
        // Two pictures for a poster that shows three: no load starts, so the first picture view
        // keeps a null tag.
        host(PosterThreeFragment.newInstance(goods(PLAIN), pictures(2), false));
        // A coupon value of 0 hides the box as INVISIBLE, which keeps its space, and the prefix
        // comes from goods_price_type instead.
        assertEquals(View.INVISIBLE, poster.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals("到手价¥", text(R.id.tv_price_pre));
        assertEquals(R.drawable.view_ic_taobao_tag_long, shadowOf((Drawable) drawableOf(R.id.img_goods_channel)).getCreatedFromResId());
        // With false as the last argument the QR view is INVISIBLE.
        assertEquals(View.INVISIBLE, poster.findViewById(R.id.img_qr_share).getVisibility());
        assertNull(poster.findViewById(R.id.poster_pic_1).getTag());
        // Hosting again replaces poster with the new fragment's view, this time with all three
        // pictures.
        host(PosterThreeFragment.newInstance(goods(PLAIN), pictures(3), false));
        assertTrue(AppRunner.waitFor(() -> loaded(R.id.poster_pic_1) && loaded(R.id.poster_pic_2) && loaded(R.id.poster_pic_3)));
    }

    @Test
    public void posterFourLoadsFourPicturesAndItsQrCode() throws Exception {
        PosterFourFragment fragment = host(PosterFourFragment.newInstance(goods(COUPON), pictures(4), true));
        assertTrue(AppRunner.waitFor(() -> loaded(R.id.poster_pic_1) && loaded(R.id.poster_pic_4)));
        assertEquals("1月1日前有效", text(R.id.tv_limit_date));
        // With false the code is still drawn and decodable, but the view stays INVISIBLE.
        fragment.loadQrCode("poster-4", false);
        assertEquals(View.INVISIBLE, fragment.getImgQrShare().getVisibility());
        assertEquals("poster-4", decode(((BitmapDrawable) fragment.getImgQrShare().getDrawable()).getBitmap()));
        fragment.showErrorQr();
        assertEquals(R.drawable.view_error_qr, shadowOf(fragment.getImgQrShare().getDrawable()).getCreatedFromResId());
        // Three pictures are too few for this poster, so no load starts.
        host(PosterFourFragment.newInstance(goods(COUPON), pictures(3), true));
        assertNull(poster.findViewById(R.id.poster_pic_1).getTag());
    }
}
