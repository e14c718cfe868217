/*
 * Builds a tools page made of a four-column grid of editing tiles, five fixed buttons and a remote
 * banner. Each tile or button first asks the hosting PermissionActivity for storage read and write
 * access. It then opens a video, audio or photo chooser tagged with a request code; the parse
 * button instead launches its screen directly. The chooser's result comes back through
 * onActivityResult, which maps the same request code to an editor screen and hands it the chosen
 * path or paths under the bundle key path. The banner list is fetched in loadingTask and shown
 * only when it has items.
 */
package com.solladex.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solladex.app.R;
import com.solladex.app.data.MainData;
import com.solladex.app.frame.Mp3TrimmerFrame;
import com.solladex.app.frame.PhotoAddlogoFrame;
import com.solladex.app.frame.PhotoDelogoFrame;
import com.solladex.app.frame.Video2GifFrame;
import com.solladex.app.frame.VideoAddLogoFrame;
import com.solladex.app.frame.VideoComplexFrame;
import com.solladex.app.frame.VideoCompressFrame;
import com.solladex.app.frame.VideoConcatFrame;
import com.solladex.app.frame.VideoCutSizeFrame;
import com.solladex.app.frame.VideoDelogoFrame;
import com.solladex.app.frame.VideoMirrorFrame;
import com.solladex.app.frame.VideoParseFrame;
import com.solladex.app.frame.VideoSpeedFrame;
import com.solladex.app.frame.VideoTransposeFrame;
import com.solladex.app.frame.VideoTrimmerFrame;
import com.solladex.app.util.ActivityUtil;
import com.solladex.app.util.Util;
import com.solladex.base.HiManager;
import com.solladex.base.entity.Banner;
import com.solladex.base.http.CommonMethods;
import com.solladex.base.http.subscribers.NoLoadingSubscriber;
import com.solladex.base.http.subscribers.SubscriberOnNextListener;
import com.solladex.ui.base.HiLoadablePage;
import com.solladex.ui.base.permission.PermissionActivity;
import com.solladex.ui.custom.banner.MBannerView;
import com.solladex.ui.custom.recycler.base.BaseQuickAdapter;
import com.solladex.ui.custom.recycler.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频裁剪
 */

public class VideoCutPage extends HiLoadablePage {


    // Bound by VideoCutPage$$ViewBinder
    RecyclerView mRecyclerView;
    /**
     * Shown with the fetched banners when the list has items and set to GONE otherwise; see
     * initBannerData.
     */
    MBannerView bannerView;


    //裁剪视频
    private static final int VIDEO_COMPRESS_REQUEST = 10013;
    /**
     * Each request code here is also the grid tile type that initListData gives its tile.
     */
    private static final int VIDEO_CUT_TIME_REQUEST = 10014;
    private static final int VIDEO_CUT_SIZE_REQUEST = 10019;
    private static final int VIDEO_SPEED_REQUEST = 10020;

    private static final int VIDEO_MIRROR_REQUEST = 10021;
    private static final int VIDEO_TRANS_REQUEST = 10022;
    private static final int VIDEO_GIF_REQUEST = 10023;

    private static final int MP3_TRIMMER_REQUEST = 10024;

    //拼接视频
    private static final int VIDEO_CONCAT_REQUEST = 10015;
    private static final int VIDEO_COMPLEX_REQUEST = 10017;

    //视频加水印
    private static final int VIDEO_ADDlOGO_REQUEST = 10018;
    /**
     * The two photo codes and the two video watermark codes are used by the fixed buttons in
     * onViewClicked rather than by grid tiles. Every code must stay distinct, because
     * onActivityResult dispatches on the code alone.
     */
    private static final int PHOTO_ADD_REQUEST = 10012;

    //视频去水印
    private static final int VIDEO_DELOGO_REQUEST = 10016;
    private static final int PHOTO_DEL_REQUEST = 10011;


    /**
     * Tile data that initListData fills before initPager builds the adapter; the click listener
     * reads a tile's type from it by adapter position.
     */
    private List<MainData> mMainData = new ArrayList<>();

    /**
     * Latest chooser result, replaced on every handled onActivityResult.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Path of the first chosen item from the latest single-file result. When a result has no
     * items, it keeps whatever it held before, and that value is still passed to the editor.
     */
    String localPath = "";


    public VideoCutPage(Activity context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent, so the root's layout attributes are not resolved against any
        // container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frame_new_main, null);
        // Binding must come before initPager, which dereferences mRecyclerView as set by the
        // binder.
        ButterKnife.bind(this, view);
        initListData();
        initPager();

        return view;
    }

    private void initListData() {
        // Clearing first keeps a rebuilt content view from doubling the tiles.
        mMainData.clear();
        // Types are the request constants, so onItemClick can switch on them directly. There are
        // nine tiles here, which the four-column grid lays out as rows of 4, 4 and 1.
        mMainData.add(new MainData(VIDEO_COMPRESS_REQUEST, "视频压缩", R.drawable.icon_compress));
        mMainData.add(new MainData(VIDEO_CUT_TIME_REQUEST, "剪辑时长", R.drawable.icon_cut_time));
        mMainData.add(new MainData(VIDEO_CONCAT_REQUEST, "视频合成", R.drawable.icon_concat));
        mMainData.add(new MainData(VIDEO_COMPLEX_REQUEST, "视频拼接", R.drawable.icon_complex));

        mMainData.add(new MainData(VIDEO_SPEED_REQUEST, "视频变速", R.drawable.icon_speed));
        mMainData.add(new MainData(VIDEO_CUT_SIZE_REQUEST, "剪裁大小", R.drawable.icon_cut_size));
        mMainData.add(new MainData(VIDEO_MIRROR_REQUEST, "视频镜像", R.drawable.icon_mirror));
        mMainData.add(new MainData(VIDEO_TRANS_REQUEST, "视频旋转", R.drawable.icon_trans));

        // The audio tile reuses the rotation icon.
        mMainData.add(new MainData(MP3_TRIMMER_REQUEST, "音频剪辑", R.drawable.icon_trans));

    }


    private void initPager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        BaseStuCardAdapter cardAdapter = new BaseStuCardAdapter(mMainData);
        mRecyclerView.setAdapter(cardAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The list itself takes focus ahead of its tiles.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mMainData, and the type stored there selects both the chooser
                // and the request code it reports back with. Example: the third tile has type
                // VIDEO_CONCAT_REQUEST (10015), so it opens the multi-video chooser and its result
                // lands in the concat case of onActivityResult.
                int type = mMainData.get(position).getType();
                switch (type) {
                    case VIDEO_COMPRESS_REQUEST:
                        // Each case builds the same two-permission array and casts mActivity to
                        // PermissionActivity, so the host activity must be one or the cast fails.
                        // The chooser opens only from superPermission, the callback handed to
                        // checkPermission.
                        String[] VideoCompressPerm = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                            @Override
                            public void superPermission() {
                                Util.chooseVideo(mActivity, VIDEO_COMPRESS_REQUEST);
                            }
                        }, R.string.perm_storage, VideoCompressPerm);
                        break;
                    case VIDEO_CUT_TIME_REQUEST:
                        String[] VideoCutTimePerm = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                            @Override
                            public void superPermission() {
                                Util.chooseVideo(mActivity, VIDEO_CUT_TIME_REQUEST);
                            }
                        }, R.string.perm_storage, VideoCutTimePerm);
                        break;
                    case VIDEO_CONCAT_REQUEST:
                        String[] VideoConcatPerm = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                            @Override
                            public void superPermission() {
                                // The only chooser call with an extra argument, 9, before the
                                // request code; its result is also the only one read as a list of
                                // paths.
                                Util.chooseVideo(mActivity, 9,VIDEO_CONCAT_REQUEST);
                            }
                        }, R.string.perm_storage, VideoConcatPerm);
                        break;
                    case VIDEO_COMPLEX_REQUEST:
                        String[] VideoComplexPerm = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                            @Override
                            public void superPermission() {
                                Util.chooseVideo(mActivity, VIDEO_COMPLEX_REQUEST);
                            }
                        }, R.string.perm_storage, VideoComplexPerm);
                        break;

                    case VIDEO_SPEED_REQUEST:
                        String[] VideoSpeedPerm = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                            @Override
                            public void superPermission() {
                                Util.chooseVideo(mActivity, VIDEO_SPEED_REQUEST);
                            }
                        }, R.string.perm_storage, VideoSpeedPerm);
                        break;
                    case VIDEO_CUT_SIZE_REQUEST:
                        String[] VideoCutSizePerm = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                            @Override
                            public void superPermission() {
                                Util.chooseVideo(mActivity, VIDEO_CUT_SIZE_REQUEST);
                            }
                        }, R.string.perm_storage, VideoCutSizePerm);
                        break;
                    case VIDEO_MIRROR_REQUEST:
                        String[] VideoMirrorPerm = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                            @Override
                            public void superPermission() {
                                Util.chooseVideo(mActivity, VIDEO_MIRROR_REQUEST);
                            }
                        }, R.string.perm_storage, VideoMirrorPerm);
                        break;
                    case VIDEO_TRANS_REQUEST:
                        String[] VideoTransPerm = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                            @Override
                            public void superPermission() {
                                Util.chooseVideo(mActivity, VIDEO_TRANS_REQUEST);
                            }
                        }, R.string.perm_storage, VideoTransPerm);
                        break;
                    case MP3_TRIMMER_REQUEST:
                        String[] AudioTrimPerm = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                            @Override
                            public void superPermission() {
                                // Audio is picked through chooseAudio but still returns through
                                // the same onActivityResult switch, to the MP3_TRIMMER_REQUEST
                                // case.
                                Util.chooseAudio(mActivity, MP3_TRIMMER_REQUEST);
                            }
                        }, R.string.perm_storage, AudioTrimPerm);
                        break;

                }
            }
        });
    }

    class BaseStuCardAdapter extends BaseQuickAdapter<MainData, BaseViewHolder> {

        public BaseStuCardAdapter(List<MainData> data) {
            // Each tile is inflated from item_main_layout.
            super(R.layout.item_main_layout, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, MainData item) {

            ImageView ivHead = helper.getView(R.id.main_img);
            // The icon is resolved from the tile's resource id with no theme, and the label is set
            // from its title.
            ivHead.setImageDrawable(getResources().getDrawable(item.getResId(), null));
            helper.setText(R.id.content, item.getTitle());
        }
    }


    @Override
    protected boolean isShowEmptyView() {
        // No placeholder view is shown for this page.
        return false;
    }


    @Override
    protected boolean isNeedLoadTask() {
        // The banner list is fetched once, when the page is built.
        return true;
    }

    @Override
    protected void loadingTask() {
        // Fetches banners through the CommonMethods instance obtained from HiManager; onNext
        // passes the list straight to initBannerData.
        HiManager.getBean(CommonMethods.class).getBannerList(new NoLoadingSubscriber<List<Banner>>(new SubscriberOnNextListener<List<Banner>>() {
            @Override
            public void onNext(List<Banner> banners) {
                initBannerData(banners);
            }
        }));
    }

    /**
     * Nothing to page in.
     */
    @Override
    protected void loadingMoreItemTask() {

    }


    // Click handler wired up by VideoCutPage$$ViewBinder
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view. Each id here matches one that
        // VideoCutPage$$ViewBinder wires to this method, and every case passes the same storage
        // check before acting.
        switch (view.getId()) {
            case R.id.main_photo_addlogo://图片水印
                String[] PhotoAddPerm = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        Util.choosePhoto(mActivity, PHOTO_ADD_REQUEST);
                    }
                }, R.string.perm_storage, PhotoAddPerm);
                break;

            case R.id.main_photo_delogo://图片去水印
                String[] PhotoDelPerm = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        Util.choosePhoto(mActivity, PHOTO_DEL_REQUEST);
                    }
                }, R.string.perm_storage, PhotoDelPerm);
                break;

            case R.id.main_video_addlogo://视频水印
                String[] VideoAddPerm = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        Util.chooseVideo(mActivity, VIDEO_ADDlOGO_REQUEST);
                    }
                }, R.string.perm_storage, VideoAddPerm);
                break;
            case R.id.main_video_delogo://视频去水印
                String[] VideoDelPerm = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        Util.chooseVideo(mActivity, VIDEO_DELOGO_REQUEST);
                    }
                }, R.string.perm_storage, VideoDelPerm);
                break;
            case R.id.video_parse://视频解析
                String[] VideoParse = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ((PermissionActivity) mActivity).checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        // Parse needs no pick, so it opens VideoParseFrame with no bundle and no
                        // request code, and onActivityResult never sees it.
                        ActivityUtil.launchActivity(getContext(), VideoParseFrame.class);
                    }
                }, R.string.perm_storage, VideoParse);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the intent gates processing; resultCode is never read.
        if (intent == null || "".equals(intent)) {
            return;
        }
        Bundle bundle;
        // Every case reads the chooser result with PictureSelector, builds a new Bundle and
        // launches one editor screen. Single-file cases put the first chosen item's path under the
        // key path. Example: a VIDEO_SPEED_REQUEST result with two items passes only the first
        // item's path and opens VideoSpeedFrame.
        switch (requestCode) {
            /**************************裁剪视频*********************************/
            case VIDEO_CUT_SIZE_REQUEST:
                // If the list is null or empty, localPath is left as it was and the editor still
                // starts with that value.
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }
                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), VideoCutSizeFrame.class, bundle);
                break;
            case VIDEO_SPEED_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }
                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), VideoSpeedFrame.class, bundle);
                break;
            case VIDEO_TRANS_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }
                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), VideoTransposeFrame.class, bundle);
                break;
            case VIDEO_MIRROR_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }
                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), VideoMirrorFrame.class, bundle);
                break;
            case VIDEO_COMPRESS_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }
                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), VideoCompressFrame.class, bundle);
                break;

            case VIDEO_CUT_TIME_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }
                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), VideoTrimmerFrame.class, bundle);
                break;

            case VIDEO_GIF_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }
                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), Video2GifFrame.class, bundle);
                break;
            case MP3_TRIMMER_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }
                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), Mp3TrimmerFrame.class, bundle);
                break;
            /**************************合成视频*********************************/
            case VIDEO_CONCAT_REQUEST:

                // Collects every chosen path in the order the chooser returned them. A null or
                // empty result yields an empty list, and VideoConcatFrame is still launched. The
                // list also goes under key path, but as a string ArrayList rather than a single
                // string.
                ArrayList<String> selectPathList = new ArrayList<>();
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        selectPathList.add(media.getPath());
                    }
                }
                bundle = new Bundle();
                bundle.putStringArrayList("path", selectPathList);
                ActivityUtil.launchActivity(getContext(), VideoConcatFrame.class, bundle);
                break;

            case VIDEO_COMPLEX_REQUEST:
                // Multi-file selection is not used here; only the first item's path reaches
                // VideoComplexFrame.
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }
                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), VideoComplexFrame.class, bundle);
                break;

            /**************************视频加水印*********************************/
            case VIDEO_ADDlOGO_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }

                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), VideoAddLogoFrame.class, bundle);
                break;
            case VIDEO_DELOGO_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }

                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), VideoDelogoFrame.class, bundle);
                break;

            /**************************图片加水印*********************************/
            case PHOTO_ADD_REQUEST:
                // Photo results go through the same PictureSelector reader as the video cases.
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }

                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), PhotoAddlogoFrame.class, bundle);
                break;

            case PHOTO_DEL_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    localPath = media.getPath();
                }

                bundle = new Bundle();
                bundle.putString("path", localPath);
                ActivityUtil.launchActivity(getContext(), PhotoDelogoFrame.class, bundle);
                break;
        }


    }

    private void initBannerData(final List<Banner> banners) {
        // Banners are set before initView is called, and the click listener is attached after
        // both.
        if (banners.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBanners(banners);
            bannerView.initView();
            bannerView.setOnPosterClickListener(new MBannerView.IPosterClickListener() {
                @Override
                public void setOnPosterClick(int position) {
                    // Each poster click first reports the tapped banner's id through clickBanner
                    // and ignores the reply, then acts on that banner's handle_page.
                    HiManager.getBean(CommonMethods.class)
                            .clickBanner(new NoLoadingSubscriber<Object>(new SubscriberOnNextListener<Object>() {
                                @Override
                                public void onNext(Object o) {

                                }
                            }), banners.get(position).getId());
                    String handle_page = banners.get(position).getHandle_page();
                    // Only the value Web is handled: handle_param is parsed as a URI and opened
                    // with ACTION_VIEW from mActivity. Any other value does nothing beyond the
                    // click report.
                    switch (handle_page) {
                        case "Web":
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(banners.get(position).getHandle_param());
                            intent.setData(content_url);
                            mActivity.startActivity(intent);
                            break;
                    }

                }
            });
        } else {
            // An empty list hides the banner entirely rather than leaving an empty slot.
            bannerView.setVisibility(View.GONE);
        }
    }

}
