/*
 * Grid of images picked for upload, followed by an add button. imageList backs the adapter: image
 * items come first, then at most one trailing add item, which ensureAddButton restores or removes
 * after each insert and delete. Tapping the add item requests camera and storage permissions and
 * shows a dialog. takePhoto and openPicker start the camera or the picker for a result, and
 * addImage inserts new images before the add item. Tapping an image rebuilds the preview
 * configuration and opens the full-screen previewer bound to the grid.
 */
package xywg.garbage.user.util.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.example.transferee.transfer.TransferConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.Styleables;
import xywg.garbage.user.common.FileUtils;
import xywg.garbage.user.common.dialog.CameraDialog;
import xywg.garbage.user.net.bean.UploadImageBean;
import xywg.garbage.user.util.Logger;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.util.UriUtil;

/**
 * 上传图片控件
 */
public class UploadImageView extends RelativeLayout {

  /**
   * Set only when the context is an AppCompatActivity; permission requests and the image watcher
   * use it.
   */
  private AppCompatActivity activity;
  /**
   * Obtained in every constructor; openPreview supplies its configuration before each show.
   */
  com.example.transferee.transfer.Transferee imagePreviewer;
  // 相机图片文件
  private File cameraImgFile;

  //相机获取的uri
  private Uri cameraImgUri;
  // RecyclerView 中按位置缓存的图片控件
  private SparseArray<ImageView> imageViewCache = new SparseArray<>();

  public Uri getCameraImgUri() {
    return cameraImgUri;
  }

  /**
   * Holds the file the last takePhoto asked the camera to write; null before any call.
   */
  public File getCameraImgFile() {
    return cameraImgFile;
  }

  // 照片浏览对象
  private TransferConfig photoPreview;

  // 图片列表
  private RecyclerView recyclerView;

  // 最多图片数
  private int maxCount = 9;

  /**
   * Shared with the adapter as its data, so every edit must be followed by a notify call.
   */
  private ArrayList<UploadImageBean> imageList;

  private DeleteImageListener deleteListener;

  private ImageAdapter adapter;

  public UploadImageView(Context context) {
    // This constructor skips initViews: nothing is inflated, adapter stays null and imageList
    // stays empty, which makes addImage return early.
    super(context);
    imagePreviewer = com.example.transferee.transfer.Transferee.getDefault(getContext());
    imageList = new ArrayList<>();
    if (context instanceof AppCompatActivity) {
      activity = (AppCompatActivity) context;
    }
  }

  public UploadImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    imagePreviewer = com.example.transferee.transfer.Transferee.getDefault(getContext());
    imageList = new ArrayList<>();
    if (context instanceof AppCompatActivity) {
      activity = (AppCompatActivity) context;
    }

    initViews(attrs);
  }

  public UploadImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    imagePreviewer = com.example.transferee.transfer.Transferee.getDefault(getContext());

    imageList = new ArrayList<>();
    if (context instanceof AppCompatActivity) {
      activity = (AppCompatActivity) context;
    }

    initViews(attrs);
  }

  /**
   * 打开相机
   */
  final void takePhoto() {
    // The path is kept in cameraImgFile so the photo can be found after the camera returns.
    cameraImgFile = new File(FileUtils.createCameraImagePath());
    String photoPathText = "PhotoPath()   :   " + FileUtils.createCameraImagePath();

    // The camera writes to the URI built from cameraImgFile, and the result arrives at the host
    // Activity under request code 17.
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    String uriText = "getUriByFile()   :   " + UriUtil.toUri(cameraImgFile);
    // 下面这句指定调用相机拍照后的照片存储的路径
    intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtil.toUri(cameraImgFile));

    ((Activity) getContext()).startActivityForResult(intent, 17);
  }

  private void initViews(AttributeSet attrs) {
    // Runs before inflation, but it needs only activity, which the constructor has already set.
    initImageWatcher();

    LayoutInflater.from(getContext()).inflate(R.layout.define_show_image_view, this, true);
    recyclerView = (RecyclerView) findViewById(R.id.common_recycler_view);

    TypedArray type = getContext().obtainStyledAttributes(attrs, Styleables.UploadImageView);

    // Attribute 0 is the column count (default 3); attribute 1 is the maximum number of images
    // (default 9).
    int columnCount = type.getInteger(0, 3);
    maxCount = type.getInteger(1, 9);

    type.recycle();

    UploadImageBean imageBean = new UploadImageBean();
    // 添加按钮项
    imageBean.setType(UploadImageBean.TYPE_ADD);

    // The grid starts with only the add item.
    imageList.add(imageBean);

    // With nested scrolling off, an enclosing scroll view handles the scrolling.
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setFocusable(false);
    recyclerView.setLayoutManager(
        new GridLayoutManager(getContext(), columnCount, GridLayoutManager.VERTICAL, false));
    recyclerView.addItemDecoration(
        new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_1)));

    adapter = new ImageAdapter(imageList);

    recyclerView.setAdapter(adapter);
    // This listener ignores child clicks; the clicks that matter are set directly on the views in
    // convert.
    adapter.setOnItemChildClickListener(NoOpItemChildClickListener.INSTANCE);
  }

  /**
   * Keeps the trailing add item consistent with maxCount. With maxCount 9: a delete that leaves 8
   * images and no add item ends in an image, and 8 < 9, so an add item is appended. An insert that
   * gives 9 images plus the add item makes 10 entries, and 10 > 9 removes the add item. An empty
   * list gets an add item.
   */
  private void ensureAddButton() {
    if (imageList.size() == 0) {
      UploadImageBean imageBean = new UploadImageBean();
      imageBean.setType(UploadImageBean.TYPE_ADD);

      imageList.add(imageBean);
    } else {
      UploadImageBean imageBean = imageList.get(imageList.size() - 1);

      switch (imageBean.getType()) {
        case UploadImageBean.TYPE_NORMAL: {
          if (imageList.size() < maxCount) {
            UploadImageBean bean = new UploadImageBean();
            bean.setType(UploadImageBean.TYPE_ADD);

            imageList.add(bean);
          }
          break;
        }
        case UploadImageBean.TYPE_ADD: {
          if (imageList.size() > maxCount) {
            imageList.remove(imageBean);
          }
          break;
        }
      }
    }
  }

  /**
   * 打开相册
   */
  final void openPicker() {
    com.zhihu.matisse.SelectionCreator selectionCreator =
        com.zhihu.matisse.Matisse.from((Activity) getContext()).choose(com.zhihu.matisse.MimeType.ofImage());

    selectionCreator.countable(true);
    selectionCreator.showSingleMediaType(false);
    // Capturing inside the picker stores photos through a FileProvider whose authority is the
    // package name plus ".PhotoPicker".
    selectionCreator.captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true,
        getContext().getPackageName() + ".PhotoPicker"));
    selectionCreator.capture(true);
    // imageList.size() counts the add item, so this is the number of free slots: 3 images make
    // size 4 and allow 9 - 4 + 1 = 6 more.
    selectionCreator.maxSelectable(maxCount - imageList.size() + 1);
    selectionCreator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    selectionCreator.thumbnailScale(0.8f);
    selectionCreator.theme(R.style.Matisse_Zhihu);
    selectionCreator.imageEngine(new GlideImageEngine());
    // The selection result reaches the host Activity under request code 33.
    selectionCreator.forResult(33);
  }

  private void initImageWatcher() {
    if (activity != null) {
      // Registers the Glide loader with the image watcher and sets the image shown when a load
      // fails.
      com.example.transferee.imagewatcher.ImageWatcherHelper
          .with(activity, new GlideImageLoader()).setErrorImageRes(R.drawable.error_picture);
    }
  }

  private void openPreview() {
    List<String> itemList = new ArrayList<>();

    // Only image items are collected, so the add item never appears in the preview. Because images
    // precede the add item, their order here matches their adapter positions.
    for (UploadImageBean item : imageList) {
      if (item.getItemType() == UploadImageBean.TYPE_NORMAL) {
        itemList.add(item.getUri().toString());
      }
    }

    TransferConfig.Builder builder = TransferConfig.build();

    builder.setSourceImageList(itemList);
    builder.setThumbnailImageList(itemList);
    builder.setProgressIndicator(new com.example.transferee.style.progress.ProgressBarIndicator());
    builder.setIndexIndicator(new com.example.transferee.style.index.NumberIndexIndicator());

    builder.enableJustLoadHitPage(true);

    // Binding to the RecyclerView with the img view id lets the previewer locate each grid
    // thumbnail.
    photoPreview = builder.bindRecyclerView(recyclerView, R.id.img);
  }

  public void addImage(UploadImageBean item) {
    // An empty list has no add item to insert before; the one-argument constructor leaves the list
    // empty.
    if (imageList.size() < 1) {
      return;
    }

    // Inserts before the last entry, which is the add item whenever one is present.
    // ensureAddButton may then drop the add item, and the whole grid is redrawn.
    imageList.add(imageList.size() - 1, item);
    ensureAddButton();
    adapter.notifyDataSetChanged();
  }

  public List<UploadImageBean> getImageList() {
    // Returns a copy, so callers can change it without touching the grid; the trailing add item,
    // if any, is left out.
    List<UploadImageBean> list = new ArrayList<>();

    for (UploadImageBean item : imageList) {
      list.add(item);
    }

    if (list.size() < 1) {
      return list;
    }

    UploadImageBean imageBean = list.get(list.size() - 1);
    if (imageBean.getType() == UploadImageBean.TYPE_ADD) {
      list.remove(imageBean);
    }

    return list;
  }

  public void setOnClickDeleteImageListener(UploadImageView.DeleteImageListener listener) {
    this.deleteListener = listener;
  }

  public interface DeleteImageListener {
    /**
     * Called after a delete has been applied and the grid redrawn.
     */
    void onDelete();
  }

  /**
   * Multi-type adapter: TYPE_NORMAL entries use the image layout and TYPE_ADD entries the
   * add-button layout, chosen by each item's type.
   */
  class ImageAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<UploadImageBean, com.chad.library.adapter.base.BaseViewHolder> {
    final UploadImageView uploadImageView = UploadImageView.this;

    public ImageAdapter(List<UploadImageBean> data) {
      super(data);
      addItemType(UploadImageBean.TYPE_NORMAL, R.layout.item_upload_img);
      addItemType(UploadImageBean.TYPE_ADD, R.layout.item_upload_img_add);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final UploadImageBean item) {
      switch (helper.getItemViewType()) {
        case UploadImageBean.TYPE_NORMAL: {
          ImageView itemImg = (ImageView) helper.getView(R.id.img);

          // Items without a path show whatever the layout defines; items with one are
          // center-cropped, then given dp_4 rounded corners.
          if (item.getPath() != null) {
            com.bumptech.glide.Glide.with(UploadImageView.this.getContext())
                .load(item.getPath())
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new RoundedCorners((int) UploadImageView.this.getResources().getDimension(R.dimen.dp_4))}))
                .into(itemImg);
          }

          // Records the bound ImageView under its adapter position; a later bind at the same
          // position stores the new view for it.
          imageViewCache.append(helper.getAdapterPosition(), itemImg);

          helper.getView(R.id.delete_img)
              .setOnClickListener(view -> {
                // The item is removed, an add item is restored if there is now room, and the grid
                // is fully redrawn before the listener hears of the delete.
                imageList.remove(item);
                ensureAddButton();
                adapter.notifyDataSetChanged();
                if (deleteListener != null) {
                  deleteListener.onDelete();
                }
              });

          helper.getView(R.id.img)
              .setOnClickListener(view -> {
                // The preview configuration is rebuilt on every tap so it reflects the current
                // list. The tapped position indexes the image list directly, since images precede
                // the add item.
                openPreview();
                if (photoPreview != null) {
                  photoPreview.setNowThumbnailIndex(helper.getAdapterPosition());
                  imagePreviewer.apply(photoPreview);
                  imagePreviewer.show();
                }
              });
          break;
        }
        case UploadImageBean.TYPE_ADD: {
          // RxPermissions is created from activity, so this needs an AppCompatActivity context.
          helper.getView(R.id.add_img)
              .setOnClickListener(view -> new com.tbruyelle.rxpermissions2.RxPermissions(activity)
                  .request(
                      Manifest.permission.CAMERA,
                      Manifest.permission.WRITE_EXTERNAL_STORAGE,
                      Manifest.permission.READ_EXTERNAL_STORAGE)
                  .subscribe(granted -> {
                    // granted is true only when all three permissions were granted; the dialog
                    // then gets a callback built from this adapter.
                    if (granted) {
                      Logger.log("已经获得全部权限");
                      CameraDialog dialog = new CameraDialog(UploadImageView.this.getContext());
                      dialog.setListener(new UploadImageCallbackAdapter(this));
                      dialog.show();
                    } else {
                      // Otherwise a toast asks the user to enable the permissions, and nothing
                      // opens.
                      Logger.log("拒绝一个或一个以上权限");
                      ToastUtil.showShortToast("请开启相关权限");
                    }
                  }));
          break;
        }
      }
    }
  }

}
