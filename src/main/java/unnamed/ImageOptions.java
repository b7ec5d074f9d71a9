/*
 * Sets up the Universal Image Loader singleton and holds the shared display option sets.
 * initImageLoader must run before images load: it logs the heap limit, makes sure the CACHE_DIR
 * folder exists, and installs a configuration with three worker threads in FIFO order. The static
 * option sets differ only in their placeholder drawable; all cache in memory and on disk, decode
 * as RGB_565, scale EXACTLY and display without animation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.brarevik.yimi.doctor.R;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class ImageOptions {

    /**
     * 初始化Image Loader
     */
    public static void initImageLoader(Context context, int maxImageWidth,
                                       int maxImageHeight) {

        FileUtils.getMaxMemoryMb(); // 输出内存上限，单位M
        // The same folder is where Downloader saves its files, so downloads depend on this call
        // having run.
        FileUtils.getDiskCacheDir(context,
                ImageOptions.CACHE_DIR);// 确保硬盘缓存目录存在

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(maxImageWidth, maxImageHeight)
                .threadPoolSize(3)
                .threadPriority(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13).diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Relative folder under the external storage root, or under the internal cache when storage is
     * unmounted; created by initImageLoader and written to by Downloader.
     */
    public static final String CACHE_DIR = "yimi/doctor";// 图片缓存地址
    /**
     * Each set builds a new Handler during static initialization, so this class must first be used
     * on a Looper thread; display callbacks post to that Looper.
     */
    public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.image_loading)
            .showImageForEmptyUri(R.drawable.image_loading)
            .showImageOnFail(R.drawable.image_loading)
            .resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY).displayer(new SimpleBitmapDisplayer())
            .handler(new Handler()).build();

    /**
     * Each set uses one drawable for loading, empty URI and failure alike.
     */
    public static DisplayImageOptions listItemOptions = new DisplayImageOptions.Builder()// list item的options
            .showImageOnLoading(R.drawable.default_item_image)
            .showImageForEmptyUri(R.drawable.default_item_image)
            .showImageOnFail(R.drawable.default_item_image)
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY).displayer(new SimpleBitmapDisplayer())
            .handler(new Handler()).build();

    public static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()// 处理avatar的options
            .showImageOnLoading(R.drawable.triangle_avatar)
            .showImageForEmptyUri(R.drawable.triangle_avatar)
            .showImageOnFail(R.drawable.triangle_avatar)
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY).displayer(new SimpleBitmapDisplayer())
            .handler(new Handler()).build();

    // 广告条的options
    public static DisplayImageOptions bannerOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.adlist_default_bg)
            .showImageForEmptyUri(R.drawable.adlist_default_bg)
            .showImageOnFail(R.drawable.adlist_default_bg).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY).displayer(new SimpleBitmapDisplayer()).handler(new Handler())
            .build();

    public static DisplayImageOptions photoOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_image)
            .showImageForEmptyUri(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image).resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

    public static DisplayImageOptions thumbnailOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.photo_default)
            .showImageForEmptyUri(R.drawable.photo_default)
            .showImageOnFail(R.drawable.photo_default).resetViewBeforeLoading(false).cacheInMemory(true)
            .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

    public static FadeInImageListener listener = new FadeInImageListener();
}
