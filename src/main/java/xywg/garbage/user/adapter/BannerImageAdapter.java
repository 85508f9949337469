/*
 * Feeds banner beans into a carousel, one rounded image page per bean, loading each picture from
 * its path with a placeholder and an error image.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.BannerBean;
import xywg.garbage.user.util.GlideImageLoader;

public class BannerImageAdapter extends BannerAdapter<BannerBean, BannerImageAdapter.BannerImageHolder> {

    private Context context;

    public BannerImageAdapter(List<BannerBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout's root must be an ImageView, since both this cast and the holder's cast rely
        // on it.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.fragment_banner_item_view);
        // setBannerRound is applied only on API 21 and above; older devices skip this step and get
        // only the image load transform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 20f);
        }

        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
        // Runs on every page bind with the bean for that page; the holder keeps no state besides
        // the view.
        GlideImageLoader.loadWithPlaceholderAndTransform(context, data.getPath(), holder.image,
                16, R.drawable.banner_default_image, R.drawable.banner_default_image);
    }

    public class BannerImageHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public BannerImageHolder(View view) {
            super(view);
            this.image = (ImageView) view;
        }
    }
}
