/*
 * Binds the home feed's mixed rows through BaseMultiItemQuickAdapter: the constructor maps each
 * item type to a layout, and convert fills either a rotating ad banner (type 80) or a content row
 * whose show_mode picks the branch. Content rows keep parallel lists in comma-separated strings
 * (cover, image_title, description), split so that entry i of each feeds slot i. Taps go through
 * the listener classes at the end, which open WebActivity, WebActivityShow0, PhotoActivity or an
 * external app, and most of them mark the item read through AppUtil. setScreenWidth must run
 * before rows are bound, or every size derived from adWidth is zero or negative.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ms.banner.holder.BannerViewHolder;
import com.sj33333.wisdomtown.daliang.MainActivity;
import com.sj33333.wisdomtown.daliang.PhotoActivity;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.Util.CommonUtil;
import com.sj33333.wisdomtown.daliang.Util.PDFUtilNew;
import com.sj33333.wisdomtown.daliang.WebActivity;
import com.sj33333.wisdomtown.daliang.WebActivityShow0;
import com.sj33333.wisdomtown.daliang.bean.BannerBean;
import com.sj33333.wisdomtown.daliang.bean.HomeContentBean;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomeBannerBinding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow0Binding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow1Binding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow20Binding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow21Binding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow22Binding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow2JpgBinding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow3Binding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow4Binding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow5Binding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow6Binding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow6ItemBinding;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow8Binding;
import com.sj33333.wisdomtown.daliang.view.roundImageView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeContentMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, HomeContentMultiAdapter.ViewHolder> {
    private static String TAG = "HomeContentMultiAdapter";
    private Context context;
    /**
     * View type 1000 reuses the mode 0 layout; convert still treats such an item as a content row
     * and switches on its show_mode, not on the item type.
     */
    public static int EXPLOSION_PROOF = 1000;
    /**
     * Lists the content show modes that have their own layout; the banner type 80 and type 1000
     * are not in it.
     */
    public static int[] SHOWMODE = {0, 1, 2, 3, 4, 5, 6, 8, 20, 21, 22};
    private int screenWidth = 0;
    /**
     * Pixel sizes filled by setScreenWidth; both stay 0 until it is called.
     */
    private int adWidth, adHeight = 0;
    private int videoWidth, videoHeight = 0;

    /**
     * Each addItemType pairs a getItemType value with the layout the base adapter inflates for it,
     * so an item type with no entry here has no layout.
     */
    public HomeContentMultiAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_fragment_homecontent_show0);//模式0
        addItemType(1, R.layout.item_fragment_homecontent_show1);//模式1
        addItemType(2, R.layout.item_fragment_homecontent_show2_jpg);//模式2
        addItemType(3, R.layout.item_fragment_homecontent_show3);//模式3
        addItemType(4, R.layout.item_fragment_homecontent_show4);//模式4
        addItemType(5, R.layout.item_fragment_homecontent_show5);//模式5
        addItemType(6, R.layout.item_fragment_homecontent_show6);//模式6
        addItemType(8, R.layout.item_fragment_homecontent_show8);//模式8

        addItemType(EXPLOSION_PROOF, R.layout.item_fragment_homecontent_show0);//防炸标记的ViewType
        addItemType(80, R.layout.item_fragment_home_banner);//模式80，是轮播框
        addItemType(20, R.layout.item_fragment_homecontent_show20);//模式20
        addItemType(21, R.layout.item_fragment_homecontent_show21);//模式21
        addItemType(22, R.layout.item_fragment_homecontent_show22);//模式22
    }

    //传入屏幕的宽度，用于计算图片尺寸。
    public void setScreenWidth(int width) {
        this.screenWidth = width;
        // Leaves a 20dp margin for the ad width: with a 1080px screen and dip2px returning 60,
        // adWidth is 1020 and adHeight is 1020*2/5 = 408, a 5:2 box.
        adWidth = width - CommonUtil.dip2px(context, 20);
        adHeight = (adWidth) * 2 / 5;
        videoWidth = width;
        // Keeps a 1080:608 ratio, so a 720px screen gives 720*608/1080 = 405 (integer division
        // drops the .33).
        videoHeight = (screenWidth) * 608 / 1080;
    }

    @Override
    protected void convert(ViewHolder helper, MultiItemEntity item) {
        // Type 80 is the banner; every other type is cast to a content item below.
        int itemType = item.getItemType();
        if (itemType == 80) {
            // Type-80 items must be BannerBean, or this cast throws ClassCastException.
            BannerBean bBean = (BannerBean) item;
            // Binding runs on every convert, because a recycled holder may last have held another
            // layout's binding.
            helper.setBannerBinding();
            // With zero ads the dot loop adds nothing and onPageSelected's loop never runs, so the
            // modulo by size is never reached.
            final int size = bBean.getData().size();//size是广告的个数
            // The offscreen limit equals the ad count so every ad page stays alive; pages come
            // from CustomViewHolder, and start() comes last, after the pages are set.
            helper.bannerBinding.bannerBn.setOffscreenPageLimit(size).setBannerStyle(0).setPages(
                    bBean.getData(), new CustomViewHolder()).start();
            final List<ImageView> indicatorImages = new ArrayList<>();
            // Indicator dots and the page listener are built again on each bind, for this
            // banner's ad count.
            helper.bannerBinding.indicator.removeAllViews();
            // Always true straight after removeAllViews, so the dots are rebuilt on every bind and
            // a recycled banner never keeps its old count.
            if (helper.bannerBinding.indicator.getChildCount() == 0) {
                for (int i = 0; i < size; i++) {
                    ImageView iv = new ImageView(context);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    parms.leftMargin = 5;
                    parms.rightMargin = 5;
                    // The first dot starts selected to match the first page shown.
                    if (i == 0) {
                        iv.setImageResource(R.mipmap.indicator_selected);
                    } else {
                        iv.setImageResource(R.mipmap.indicator_nu);
                    }
                    indicatorImages.add(iv);
                    helper.bannerBinding.indicator.addView(iv, parms);
                }

                helper.bannerBinding.bannerBn.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        for (int i = 0; i < indicatorImages.size(); i++) {
                            // The modulo folds any page position onto a dot: with 3 ads, position
                            // 4 lights dot 1.
                            if (position % size == i) {
                                indicatorImages.get(i).setImageResource(R.mipmap.indicator_selected);
                            } else {
                                indicatorImages.get(i).setImageResource(R.mipmap.indicator_nu);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        } else {
            final HomeContentBean.HomeContentData bean;
            // Non-banner items must be HomeContentBean.HomeContentData, or this cast fails.
            bean = (HomeContentBean.HomeContentData) item;
            int show_mode = bean.getShow_mode();
            String cover = bean.getCover();
            String image_title = bean.getImage_title();
            String title = bean.getTitle();
            int label_id = bean.getLabel_id();
            final String description = bean.getDescription();
            String id = bean.getId();
            String link = bean.getLink();
            final String foreign_id = bean.getForeign_id();
            // Read state is reloaded from AppUtil's store by foreign_id before binding, so the
            // bound layouts show it for this item and not for the one the holder showed before.
            bean.setRead(AppUtil.isReadNewid(foreign_id));

            // Show modes 12, 13 and 14 have no case here, so they land in default, where
            // MyOnClickListener branches on them.
            switch (show_mode) {
                default://模式0及其他未单独处理的模式
                    helper.setShow0Binding();
                    helper.show0Binding.setContent(bean);
                    // MyOnClickListener copies the bean's fields when it is built, so the tap acts
                    // on this bind's data.
                    helper.show0Binding.rootView.setOnClickListener(new MyOnClickListener(bean));
                    break;
                case 1:
                    helper.setShow1Binding();
                    // Up to three image URLs; with fewer, the RoundedImageView overload clears the
                    // spare slots.
                    String[] ip11 = cover.split(",");
                    // The declared type RoundedImageView[] picks the SetImagerView overload that
                    // loops over slots and catches index errors.
                    RoundedImageView[] iv11 = {helper.show1Binding.adapterPhoto1, helper.show1Binding.adapterPhoto2, helper.show1Binding.adapterPhoto3};
                    SetImagerView(ip11, iv11);
                    // Three images share adWidth minus 16dp of gaps: adWidth 1020 with 48px of
                    // gaps gives (1020-48)/3 = 324 wide and 324*66/92 = 232 high.
                    int width3 = (adWidth - CommonUtil.dip2px(context, 16)) / 3;
                    int height3 = (width3) * 66 / 92;
                    helper.show1Binding.adapterPhoto1.getLayoutParams().width = width3;
                    helper.show1Binding.adapterPhoto2.getLayoutParams().width = width3;
                    helper.show1Binding.adapterPhoto3.getLayoutParams().width = width3;
                    helper.show1Binding.adapterPhoto1.getLayoutParams().height = height3;
                    helper.show1Binding.adapterPhoto2.getLayoutParams().height = height3;
                    helper.show1Binding.adapterPhoto3.getLayoutParams().height = height3;
                    helper.show1Binding.setContent(bean);
                    // A tap on the row opens PhotoActivity at image 0; each image's own listener
                    // below passes its index instead. Both store the id through AppUtil and mark
                    // the bean read before starting the activity.
                    helper.show1Binding.rootView.setOnClickListener(v -> {
                        AppUtil.setNewsId(context, foreign_id);
                        bean.setRead(true);
                        Intent intent = new Intent(context, PhotoActivity.class);
                        intent.putExtra("cover", cover);
                        intent.putExtra("click", 0);
                        intent.putExtra("foreign_id",foreign_id);
                        context.startActivity(intent);
                    });

                    for (int i = 0; i < iv11.length; i++) {
                        // Copies i into a final local so each lambda keeps its own index.
                        final int clickPosition = i;
                        iv11[i].setOnClickListener(v -> {
                            AppUtil.setNewsId(context, foreign_id);
                            bean.setRead(true);
                            Intent intent = new Intent(context, PhotoActivity.class);
                            intent.putExtra("cover", cover);
                            intent.putExtra("click", clickPosition);
                            intent.putExtra("foreign_id",foreign_id);
                            context.startActivity(intent);
                        });
                    }
                    break;
                case 2:
                    helper.setShow2JpgBinding();
                    helper.show2JpgBinding.setContent(bean);
                    // The single ad image takes the full 5:2 box from setScreenWidth.
                    helper.show2JpgBinding.adapterAdImage.getLayoutParams().width = adWidth;
                    helper.show2JpgBinding.adapterAdImage.getLayoutParams().height = adHeight;
                    helper.show2JpgBinding.rootView.setOnClickListener(v -> {
                        AppUtil.setNewsId(context, foreign_id);
                        bean.setRead(true);
                        // With a null or empty description the tap only marks the item read and
                        // opens nothing.
                        if (null != description && !description.equals("")) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", description);
                            context.startActivity(intent);
                        }
                    });
                    break;
                case 3:
                    helper.setShow3Binding();
                    // Covers, titles and links are parallel lists, so entry i of each belongs to
                    // slot i. The loop below runs over covers, so there must be at most two covers
                    // and at least as many title and description entries. split drops trailing
                    // empty entries, and an empty string gives one empty entry.
                    String[] ip3 = cover.split(",");
                    String[] it3 = image_title.split(",");
                    String[] idp3 = description.split(",");
                    ImageView[] iv3 = {helper.show3Binding.adapterPhoto1, helper.show3Binding.adapterPhoto2};
                    TextView[] tv3 = {helper.show3Binding.adapterTitle1, helper.show3Binding.adapterTitle2};
                    View[] rv3 = {helper.show3Binding.rootView1, helper.show3Binding.rootView2};
                    // iv3 is declared ImageView[], so this calls the overload that loops over the
                    // URLs.
                    SetImagerView(ip3, iv3);
                    SetTextView(it3, tv3);
                    // Each slot's root view opens its own description entry with its own title.
                    for (int i = 0; i < ip3.length; i++) {
                        SetOnClick_description(rv3[i], idp3[i], it3[i]);
                    }
                    break;
                case 4:
                    helper.setShow4Binding();
                    // Same parallel-list pattern as mode 3, with three slots.
                    String[] ip4 = cover.split(",");
                    String[] it4 = image_title.split(",");
                    String[] idp4 = description.split(",");
                    ImageView[] iv4 = {helper.show4Binding.adapterPhoto1, helper.show4Binding.adapterPhoto2, helper.show4Binding.adapterPhoto3};
                    TextView[] tv4 = {helper.show4Binding.adapterTitle1, helper.show4Binding.adapterTitle2, helper.show4Binding.adapterTitle3};
                    View[] rv4 = {helper.show4Binding.rootView1, helper.show4Binding.rootView2, helper.show4Binding.rootView3};
                    SetImagerView(ip4, iv4);
                    SetTextView(it4, tv4);
                    // The loop follows the cover count, so covers may not exceed three and titles
                    // and descriptions need at least as many entries.
                    for (int i = 0; i < ip4.length; i++) {
                        SetOnClick_description(rv4[i], idp4[i], it4[i]);
                    }
                    break;
                case 5://模式5
                    helper.setShow5Binding();
                    // Same pattern with four slots.
                    String[] ip5 = cover.split(",");
                    String[] it5 = image_title.split(",");
                    String[] idp5 = description.split(",");
                    ImageView[] iv5 = {helper.show5Binding.adapterPhoto1, helper.show5Binding.adapterPhoto2, helper.show5Binding.adapterPhoto3, helper.show5Binding.adapterPhoto4};
                    TextView[] tv5 = {helper.show5Binding.adapterTitle1, helper.show5Binding.adapterTitle2, helper.show5Binding.adapterTitle3, helper.show5Binding.adapterTitle4};
                    View[] rv5 = {helper.show5Binding.rootView1, helper.show5Binding.rootView2, helper.show5Binding.rootView3, helper.show5Binding.rootView4};
                    SetImagerView(ip5, iv5);
                    SetTextView(it5, tv5);
                    // Covers may not exceed four here; titles and descriptions must be at least as
                    // long.
                    for (int i = 0; i < ip5.length; i++) {
                        SetOnClick_description(rv5[i], idp5[i], it5[i]);
                    }
                    break;
                case 6:
                    helper.setShow6Binding();
                    String[] ip6 = cover.split(",");
                    String[] it6 = image_title.split(",");
                    String[] idp6 = description.split(",");
                    // The cover count sets how many thumbnails are built; titles and descriptions
                    // need at least this many entries.
                    int length = ip6.length;
                    //动态添加View
                    helper.show6Binding.llPhotoList.removeAllViews();
                    // Always true right after removeAllViews, so a recycled row's thumbnails are
                    // replaced, not appended to.
                    if (helper.show6Binding.llPhotoList.getChildCount() == 0) {
                        for (int i = 0; i < length; i++) {
                            // Inflating with a null parent drops the item root's XML layout
                            // params, so addView below gives it the container's default params.
                            View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_homecontent_show6_item, null);
                            ItemFragmentHomecontentShow6ItemBinding itemBinding = DataBindingUtil.bind(view);
                            // Fixed 200x200 in pixels, not dp, so the on-screen size changes with
                            // density.
                            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(200, 200);
                            itemBinding.adapterPhoto.setLayoutParams(parms);
                            Glide.with(context).load(ip6[i]).into(itemBinding.adapterPhoto);
                            itemBinding.adapterTitle.setText(it6[i]);
                            // Each thumbnail opens its own description entry with its own title.
                            view.setOnClickListener(new MyOnClickListener_description(idp6[i], it6[i]));
                            helper.show6Binding.llPhotoList.addView(view);
                        }
                    }
                    break;
                case 8:
                    helper.setShow8Binding();
                    String[] ip8 = cover.split(",");
                    String[] it8 = image_title.split(",");
                    String[] idp8 = description.split(",");
                    //判断，当适配器为空时，设置预加载与间距；每次绑定都换上本条的适配器。
                    if (helper.show8Binding.vpSpecial.getAdapter() == null) {
                        helper.show8Binding.vpSpecial.setOffscreenPageLimit(4);//设置预加载多少面
                        helper.show8Binding.vpSpecial.setPageMargin(24);//设置page之间的间距，单位是像素。
                    }
                    // A new adapter on every bind makes a recycled pager show this item's pages;
                    // the offscreen limit and page margin are set only the first time.
                    helper.show8Binding.vpSpecial.setAdapter(new CustomAdapter(ip8, idp8, it8));
                    break;
                case 20:
                    helper.setShow20Binding();
                    helper.show20Binding.setContent(bean);
                    // An http(s) link or an empty description goes to
                    // MyOnClickListener_description, which ignores the empty case, so an empty
                    // description gives a tap that does nothing.
                    if (description.startsWith("http://") || description.startsWith("https://") || description.equals("")) {
                        helper.show20Binding.rootView.setOnClickListener(new MyOnClickListener_description(description,title));
                    } else {
                        try {
                            // description 是 Base64 编码的 JSON，其中带有资讯 id
                            byte[] decoded = Base64.decode(description.getBytes(), Base64.DEFAULT);
                            String Base64id = new String(decoded);
                            JSONObject jsonObject = new JSONObject(Base64id);
                            // getString throws JSONException when there is no "id" key; either
                            // failure lands in the catch below.
                            String foreign_id2 = jsonObject.getString("id");
                            helper.show20Binding.rootView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, WebActivityShow0.class);
                                    // The still-encoded description goes out as "id", and the
                                    // decoded id as "foreign_id".
                                    intent.putExtra("id", description);
                                    intent.putExtra("foreign_id", foreign_id2);
                                    context.startActivity(intent);
                                }
                            });
                        } catch (JSONException | IllegalArgumentException e) {
                            // When the text is not Base64 of JSON with an "id", the row gets no
                            // click listener, not even a recycled one.
                            e.printStackTrace();
                            helper.show20Binding.rootView.setOnClickListener(null);
                        }

                    }
                    break;
                case 21:
                    helper.setShow21Binding();
                    // Same pattern as mode 4: three slots, with the loop following the cover
                    // count.
                    String[] ip21 = cover.split(",");
                    String[] it21 = image_title.split(",");
                    String[] idp21 = description.split(",");
                    ImageView[] iv21 = {helper.show21Binding.adapterPhoto1, helper.show21Binding.adapterPhoto2, helper.show21Binding.adapterPhoto3};
                    TextView[] tv21 = {helper.show21Binding.adapterTitle1, helper.show21Binding.adapterTitle2, helper.show21Binding.adapterTitle3};
                    View[] rv21 = {helper.show21Binding.rootView1, helper.show21Binding.rootView2, helper.show21Binding.rootView3};
                    SetImagerView(ip21, iv21);
                    SetTextView(it21, tv21);
                    // Covers may not exceed three; titles and descriptions must be at least as
                    // long.
                    for (int i = 0; i < ip21.length; i++) {
                        SetOnClick_description(rv21[i], idp21[i], it21[i]);
                    }
                    break;
                case 22:
                    helper.setShow22Binding();
                    String[] ip22 = cover.split(",");
                    String[] it22 = image_title.split(",");
                    String[] idp22 = description.split(",");
                    ImageView[] iv22 = {helper.show22Binding.adapterPhoto1, helper.show22Binding.adapterPhoto2, helper.show22Binding.adapterPhoto3};
                    // iv22 is declared ImageView[], so this uses the overload that loops over
                    // URLs, and more than three covers would overrun the slots.
                    SetImagerView(ip22, iv22);
                    // Same width as mode 1 but a 133:116 ratio: a width of 324 gives 324*116/133 =
                    // 282 high.
                    int width22 = (adWidth - CommonUtil.dip2px(context, 16)) / 3;
                    int height22 = (width22) * 116 / 133;
                    helper.show22Binding.adapterPhoto1.getLayoutParams().width = width22;
                    helper.show22Binding.adapterPhoto2.getLayoutParams().width = width22;
                    helper.show22Binding.adapterPhoto3.getLayoutParams().width = width22;
                    helper.show22Binding.adapterPhoto1.getLayoutParams().height = height22;
                    helper.show22Binding.adapterPhoto2.getLayoutParams().height = height22;
                    helper.show22Binding.adapterPhoto3.getLayoutParams().height = height22;
                    // In this mode the images themselves take the taps; no row-level listener is
                    // set.
                    for (int i = 0; i < ip22.length; i++) {
                        SetOnClick_description(iv22[i], idp22[i], it22[i]);
                    }
                    break;
            }

        }
    }

    //设置跳转的页面。
    private void SetOnClick_description(View v, String url, String title) {
        // Every call replaces the view's previous listener, so a recycled slot always opens the
        // current item's link.
        v.setOnClickListener(new MyOnClickListener_description(url, title));
    }

    /**
     * Loops over the image slots, not the URLs, and swallows any exception. With fewer URLs than
     * slots the out-of-range index is caught, so the extra slots are cleared instead of
     * crashing. Java picks this overload only when the array's declared type is
     * RoundedImageView[], as in mode 1.
     */
    private void SetImagerView(String[] ip, RoundedImageView[] iv) {
        for (int i = 0; i < iv.length; i++) {
            try {
                Glide.with(context).load(ip[i]).into(iv[i]);
            } catch (Exception ex) {
                // No URL for this slot: the recycled row's earlier image is cleared.
                Glide.clear(iv[i]);
            }

        }
    }

    /**
     * Loops over the URLs: slots past the URL count are left as they are, and more URLs than slots
     * throws ArrayIndexOutOfBoundsException.
     */
    private void SetImagerView(String[] ip, ImageView[] iv) {
        for (int i = 0; i < ip.length; i++) {
            Glide.with(context).load(ip[i]).into(iv[i]);
        }
    }

    /**
     * Loops over the titles, with the same bounds as the ImageView overload above.
     */
    private void SetTextView(String[] it, TextView[] tv) {
        for (int i = 0; i < it.length; i++) {
            tv[i].setText(it[i]);
        }
    }


    private void initIndicator(final int size) {

    }

    /**
     * Builds one banner page per ad and decides where a tap on it goes.
     */
    class CustomViewHolder implements BannerViewHolder<BannerBean.DataBean> {

        /**
         * Overwritten on every createView call, so it holds the most recently created page's
         * image.
         */
        private ImageView iv;

        @Override
        public View createView(Context context, final int position, BannerBean.DataBean data) {
            // 返回轮播图单项的布局
            View layout = LayoutInflater.from(context).inflate(R.layout.item_view_home_viewpager, null);
            iv = layout.findViewById(R.id.item_iv);
            Glide.with(context).load(data.getCover()).into(iv);
            final String title = data.getTitle();
            final String link_type = data.getLink_type();
            final String link = data.getLink();
            final String news_id = data.getNews_id();
            // read_type 1 means a link and 2 a news item; any other value leaves the page without
            // an action.
            final int type = data.getRead_type();
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == 1) {
                        // With read_type 1 and no link_type, the tap does nothing.
                        if (link_type != null) {
                            // Only "0" opens the link in the app's WebActivity; any other value
                            // hands the link to whatever app handles ACTION_VIEW.
                            if (link_type.equals("0")) {//使用内置浏览器打开链接。
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("url", link);                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(link));
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // No app opens this link, so the tap does nothing.
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (type == 2) {
                        // The same news_id is sent as both "id" and "foreign_id".
                        Intent intent = new Intent(context, WebActivityShow0.class);
                        intent.putExtra("id", news_id);
                        intent.putExtra("foreign_id", news_id);
                        intent.putExtra("title", "资讯详情");
                        context.startActivity(intent);
                    }
                }
            });
            return layout;
        }
    }



    /**
     * Holds one binding field per layout. convert calls the setter for the current mode on each
     * bind, which binds itemView again, so only that field is current and the others may point at
     * a layout this view no longer has.
     */
    public class ViewHolder extends BaseViewHolder {
        View itemView;
        ItemFragmentHomecontentShow0Binding show0Binding;
        ItemFragmentHomecontentShow1Binding show1Binding;
        ItemFragmentHomecontentShow2JpgBinding show2JpgBinding;
        ItemFragmentHomecontentShow3Binding show3Binding;
        ItemFragmentHomecontentShow4Binding show4Binding;
        ItemFragmentHomecontentShow5Binding show5Binding;
        ItemFragmentHomecontentShow6Binding show6Binding;
        ItemFragmentHomecontentShow8Binding show8Binding;
        ItemFragmentHomeBannerBinding bannerBinding;
        ItemFragmentHomecontentShow20Binding show20Binding;
        ItemFragmentHomecontentShow21Binding show21Binding;
        ItemFragmentHomecontentShow22Binding show22Binding;

        /**
         * Keeps the root view for the DataBindingUtil.bind calls in the setters.
         */
        public ViewHolder(View view) {
            super(view);
            itemView = view;
        }

        public void setShow1Binding() {
            // Binding must match the inflated layout, so each setter may only be called for the
            // item type whose layout this holder has.
            show1Binding = DataBindingUtil.bind(itemView);
        }

        public void setShow2JpgBinding() {
            show2JpgBinding = DataBindingUtil.bind(itemView);
        }

        public void setShow3Binding() {
            show3Binding = DataBindingUtil.bind(itemView);
        }

        public void setShow4Binding() {
            show4Binding = DataBindingUtil.bind(itemView);
        }

        public void setShow5Binding() {
            show5Binding = DataBindingUtil.bind(itemView);
        }

        public void setShow6Binding() {
            show6Binding = DataBindingUtil.bind(itemView);
        }

        public void setShow8Binding() {
            show8Binding = DataBindingUtil.bind(itemView);
        }

        public void setShow0Binding() {
            show0Binding = DataBindingUtil.bind(itemView);
        }

        //        轮播广告框
        public void setBannerBinding() {
            // Binds the banner layout used for item type 80.
            bannerBinding = DataBindingUtil.bind(itemView);
        }

        public void setShow20Binding() {
            show20Binding = DataBindingUtil.bind(itemView);
        }

        public void setShow21Binding() {
            show21Binding = DataBindingUtil.bind(itemView);
        }

        public void setShow22Binding() {
            show22Binding = DataBindingUtil.bind(itemView);
        }


    }

    /**
     * Supplies mode 8's swipeable pages, one per cover URL, with parallel description and title
     * arrays for the tap targets.
     */
    private class CustomAdapter extends PagerAdapter {
        private String[] data;
        private String[] mDescription;
        private String[] mTitle;

        CustomAdapter(String[] source, String[] description, String[] title) {
            data = source;
            this.mDescription = description;
            this.mTitle = title;
        }

        @Override
        public int getCount() { return data.length; }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated without a parent and added to the container by hand, which PagerAdapter
            // expects from instantiateItem.
            View page = LayoutInflater.from(context).inflate(R.layout.item_fragment_homecontent_show8_item, null);
            ImageView iv = page.findViewById(R.id.iv_image);
            Glide.with(context).load(data[position]).into(iv);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an all-comma string splits to an empty array, for example ",," gives
                    // length 0, while "" gives one empty entry; in that case the tap logs instead
                    // of opening a page.
                    if (mTitle.length != 0 && mDescription.length != 0) {
                        Intent in = new Intent(context, WebActivity.class);
                        in.putExtra("title", mTitle[position]);
                        in.putExtra("url", mDescription[position]);
                        context.startActivity(in);
                    } else {
                        Log.e("数据出错", " 主题数据错误");
                    }
                }
            });
            container.addView(page);
            // The page view itself is the key object, which isViewFromObject compares by identity.
            return page;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) { return view == o; }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page added in instantiateItem, so the container never holds stale pages.
            container.removeView((View) object);
        }
    }

    /**
     * Handles taps on default-mode rows and copies the item's fields when it is built.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int show_mode;
        private String link;
        private String url="";
        private String title;
        private String id;
        private String foreign_id;
        private String description;
        private HomeContentBean.HomeContentData contentData;

        public MyOnClickListener(HomeContentBean.HomeContentData contentData) {
            this.contentData = contentData;
            show_mode = contentData.getShow_mode();
            link = contentData.getLink();
            title = contentData.getTitle();
            id = contentData.getId();
            foreign_id = contentData.getForeign_id();
            description=contentData.getDescription();
        }

        @Override
        public void onClick(View view) {
            // The id is stored and the bean marked read before any navigation, so even a failed
            // external launch counts as read.
            AppUtil.setNewsId(context, foreign_id);
            contentData.setRead(true);
            switch (show_mode) {
                // Mode 12 opens link in the in-app browser with the row title.
                case 12:
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", link);
                    context.startActivity(intent);
                    break;
                case 13:
                    // Mode 13 hands link to an external app; when none can open it, the exception
                    // is caught and the tap does nothing.
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(link));
                    try {
                        context.startActivity(intent2);
                    } catch (ActivityNotFoundException e) {
                        // No app opens this link, so the tap does nothing.
                        e.printStackTrace();
                    }
                    break;
                case 14:
                    Log.i("webview","description:"+description);
                    // Mode 14 passes description to PDFUtilNew; the cast requires the adapter's
                    // context to be MainActivity, or it throws ClassCastException.
                    PDFUtilNew.handlePdfByX5((MainActivity)context,description,title);
                    break;

                default:
                    // Modes 0 and any others open the news detail screen with the item's id and
                    // foreign_id.
                    Intent intent1 = new Intent(context, WebActivityShow0.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("foreign_id", foreign_id);
                    context.startActivity(intent1);
                    break;
            }
        }
    }

    /**
     * Opens a description link with its title, or the app's share screen.
     */
    private class MyOnClickListener_description implements View.OnClickListener {
        String description;
        String title;
        public MyOnClickListener_description(String description, String title) {
            this.description = description;
            this.title = title;
        }
        @Override
        public void onClick(View v) {
            // A null or empty link makes the tap do nothing.
            if (description != null && !description.equals("")) {
                // The match ignores case, so a link containing "/Share" also opens the share
                // screen, and that path casts the context to MainActivity.
                if(description.toLowerCase().indexOf("/share")!=-1){
                    ((MainActivity)context).openAppShare();
                }else {
                    // Any other link opens in WebActivity with the given title.
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", description);
                    context.startActivity(intent);
                }
            }
        }
    }



}
