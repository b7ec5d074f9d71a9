package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.brarevik.yimi.doctor.R;

public class ImageOptions {

    /**
     * 初始化Image Loader
     */
    public static void initImageLoader(Context context, int memoryPercentage,
                                       int downloadTaskCount) {

        FileUtils.getMaxMemoryMb(); // 输出内存上限，单位M
        FileUtils.getDiskCacheDir(context,
                ImageOptions.CACHE_DIR);// 确保硬盘缓存目录存在

        bgw config = new bgy(context)
                .a(memoryPercentage, downloadTaskCount)
                .a(3)
                .b(4)
                .a(bhr.FIFO)
                .a()
                .a(new bgo(2 * 1024 * 1024))
                .c(2 * 1024 * 1024)
                .d(13).a(new bgl())
                .a(new bik(context))
                .a(bgs.t())
                .b().c();
        bgv.a().a(config);
    }

    public static final String CACHE_DIR = "yimi/doctor";// 图片缓存地址
    public static bgs defaultOptions = new bgu()
            .a(R.drawable.image_loading)
            .b(R.drawable.image_loading)
            .c(R.drawable.image_loading)
            .a(false).b(true).c(true).a(Bitmap.Config.RGB_565).d(false).a(bho.EXACTLY).a(new bij())
            .a(new Handler()).a();

    public static bgs listItemOptions = new bgu()// list item的options
            .a(R.drawable.default_item_image)
            .b(R.drawable.default_item_image)
            .c(R.drawable.default_item_image)
            .b(true).c(true).a(Bitmap.Config.RGB_565).d(false).a(bho.EXACTLY).a(new bij())
            .a(new Handler()).a();

    public static bgs avatarOptions = new bgu()// 处理avatar的options
            .a(R.drawable.triangle_avatar)
            .b(R.drawable.triangle_avatar)
            .c(R.drawable.triangle_avatar)
            .b(true).c(true).a(Bitmap.Config.RGB_565)
            .d(false).a(bho.EXACTLY).a(new bij())
            .a(new Handler()).a();

    // 广告条的options
    public static bgs bannerOptions = new bgu()
            .a(R.drawable.adlist_default_bg)
            .b(R.drawable.adlist_default_bg)
            .c(R.drawable.adlist_default_bg).b(true).c(true).a(Bitmap.Config.RGB_565)
            .d(false).a(bho.EXACTLY).a(new bij()).a(new Handler())
            .a();

    public static bgs photoOptions = new bgu()
            .a(R.drawable.default_image)
            .b(R.drawable.default_image)
            .c(R.drawable.default_image).a(false).b(true).c(true).a(Bitmap.Config.RGB_565)
            .d(false).a(bho.EXACTLY)
            .a(new bij()).a(new Handler()).a();

    public static bgs thumbnailOptions = new bgu()
            .a(R.drawable.photo_default)
            .b(R.drawable.photo_default)
            .c(R.drawable.photo_default).a(false).b(true)
            .c(true).a(Bitmap.Config.RGB_565).d(false).a(bho.EXACTLY)
            .a(new bij()).a(new Handler()).a();

    public static FadeInImageListener4 listener = new FadeInImageListener4();
}
