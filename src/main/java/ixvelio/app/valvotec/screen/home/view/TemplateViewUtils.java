package ixvelio.app.valvotec.screen.home.view;

import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import android.widget.ImageView;

import java.io.File;

import coil.Coil;
import coil.request.ImageRequest;
import kotlin.Unit;
import ixvelio.app.valvotec.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import display.DensityUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.valvotec.data.template.AspectRatio;
import ixvelio.app.valvotec.data.template.Background;
import ixvelio.app.valvotec.data.template.Template;
import kotlin.Pair;
import utils.MagicUtils;

/**
 * Static helpers for sizing and thumbnails of template items.
 */
public abstract class TemplateViewUtils {

  /**
   * Placeholder template with id "item_more" and a 1:1 ratio. It is shared by all callers.
   */
  public static final Template moreTemplate = new Template("item_more", null, null, null, null, null, null, new AspectRatio(1, 1), new Background(), java.util.Collections.emptyList(), null);

  // Width and height of one grid item for the given column count; a whole column count keeps padding on both edges.
  public static Pair<Integer, Integer> calculateGridItemSize(String gridCol, float ratio) {
    // gridCol must not be null. If it is not a number, the method returns null and does no math.
    Intrinsics.checkNotNullParameter(gridCol, "gridCol");
    Float columns = kotlin.text.StringsKt.toFloatOrNull(gridCol);
    if (columns != null) {
      float columnCount = columns;
      // Uses the full screen width, not the parent view's width.
      int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
      int edgePadding = DensityUtils.dpToPx(16.0f);
      int spacing = DensityUtils.dpToPx(8.0f);
      // Example at 3x density (16dp=48px, 8dp=24px, screen 1080px). With gridCol "3":
      // (1080-96-48)/3 = 312. With "2.5": (1080-48-48)/2.5 = 393.
      float itemWidth = (screenWidth - (columnCount == (int) columnCount ? 2 : 1) * edgePadding
          - ((float) Math.ceil(columnCount) - 1) * spacing) / columnCount;
      // ratio is width divided by height. A width of 312 with ratio=0.5 gives a height of 624. Both values
      // are truncated to whole pixels.
      return new Pair<>((int) itemWidth, (int) (itemWidth / ratio));
    }
    return null;
  }

  public static void loadThumbnail(View view, Template template, int maxDimensionSize, Function1 callback) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    Intrinsics.checkNotNullParameter(template, "templateItem");
    String cacheThumbnailName = template.getCacheThumbnailName();
    File file = MagicUtils.getCacheFile(cacheThumbnailName);
    // On a cache hit, the callback runs at once on the caller's thread.
    if (file.exists()) {
      Uri uri = Uri.fromFile(file);
      Intrinsics.checkNotNullExpressionValue(uri, "fromFile(this)");
      callback.invoke(uri);
    } else {
      // On a cache miss, the thumbnail is produced on the IO dispatcher in a coroutine scoped to
      // the view, and the callback comes later.
      BuildersKt.launch(com.facebook.internal.TemplateHelpers.viewScope(view), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TemplateThumbnailSaver(template, view, maxDimensionSize, callback, cacheThumbnailName, file, null));
    }
  }

  /**
   * Loads the template's thumbnail (cached or rendered by loadThumbnail) into the view's
   * view_thumbnail image, with request options from requestBuilder.
   */
  public static void getThumbnailAttr(View view, Template template, int maxDimensionSize, Function1<? super ImageRequest.Builder, Unit> requestBuilder) {
    ImageView imageView = view.findViewById(R.id.view_thumbnail);
    loadThumbnail(view, template, maxDimensionSize, uri -> {
      ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext()).data(uri).target(imageView);
      requestBuilder.invoke(request);
      Coil.imageLoader(imageView.getContext()).enqueue(request.build());
      return Unit.INSTANCE;
    });
  }
}
