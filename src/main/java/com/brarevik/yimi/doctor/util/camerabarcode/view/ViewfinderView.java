/*
 * Draws the scanner overlay on top of the camera preview, around the framing rectangle that
 * CameraManager supplies on each draw. While no result bitmap is set, each frame dims the area
 * outside the rectangle, draws green corner marks, a scan line that moves down 5 px per frame and
 * wraps, a hint text and any candidate points, then schedules a redraw of the rectangle only.
 * Points added through addPossibleResultPoint appear large on the next frame and small on the
 * frame after, then disappear. When a result bitmap is set, the overlay shows it instead and stops
 * scheduling redraws.
 */
package com.brarevik.yimi.doctor.util.camerabarcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.brarevik.yimi.doctor.R;

import java.util.Collection;
import java.util.HashSet;

import unnamed.CameraManager;
import com.google.zxing.ResultPoint;

/**
 * 扫描界面上的覆盖层
 */
public final class ViewfinderView extends View {

  /**
   * Static, so every instance shares it and each constructor overwrites it; it scales the corner
   * length, the text size and the text offset.
   */
  private static float density;

  /**
   * 四个绿色边角对应的长度
   */
  private int cornerSize;
  /**
   * 扫描线的位置
   */
  private int scanLineY;
  /**
   * 扫描框底部位置
   */
  private int frameBottom;

  /**
   * 第一次绘制扫描界面标志
   */
  boolean initialized;
  /**
   * One Paint is reused for every shape and the text, so each step sets its colour first; text
   * size and typeface set for the text stay on the Paint for later frames.
   */
  private Paint paint;
  /**
   * 扫描界面外层颜色
   */
  private final int maskColor;
  /**
   * When non-null, the mask uses resultColor, this bitmap is drawn at the frame's top-left corner,
   * and no further redraw is scheduled.
   */
  private Bitmap resultBitmap;
  /**
   * 有结果图时外层颜色
   */
  private final int resultColor;

  /**
   * 结果小点颜色
   */
  private final int pointColor;

  /**
   * 可能的结果小点
   */
  private Collection<ResultPoint> possibleResultPoints;
  /**
   * 上一次绘制的结果小点
   */
  private Collection<ResultPoint> lastResultPoints;

  /**
   * Corner length is 20 dp turned into pixels; for example, a density of 2.0 gives cornerSize = 40
   * px. The three colours are read from resources once here.
   */
  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    density = context.getResources().getDisplayMetrics().density;
    //将dp转换成像素
    cornerSize = (int)(20 * density);
    paint = new Paint();
    Resources resources = getResources();

    maskColor = resources.getColor(R.color.viewfinder_mask);
    resultColor = resources.getColor(R.color.result_view);
    pointColor = resources.getColor(R.color.possible_result_points);
    possibleResultPoints = new HashSet<ResultPoint>(5);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // With no framing rectangle nothing is drawn and no redraw is posted, so the animation only
    // starts after some later invalidate.
    Rect frame = CameraManager.getInstance().getFramingRect();
    if (frame == null) {
      return;
    }
    // Scan line state is seeded only on the first draw that has a rectangle; frameBottom is not
    // updated if the rectangle changes later.
    if (!initialized) {
      initialized = true;
      scanLineY = frame.top;
      frameBottom = frame.bottom;
    }
    int width = canvas.getWidth();
    int height = canvas.getHeight();
// 绘制扫描框四周的阴影
    paint.setColor(resultBitmap != null ? resultColor : maskColor);
    // These four rectangles cover everything outside the frame: above, left, right and below. The
    // +1 on the right and bottom keeps the frame's right column and bottom row undimmed.
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);

    // The result branch draws no animation and posts no redraw, so the overlay stays still until
    // clearResultBitmap invalidates it.
    if (resultBitmap != null) {
// Draw the opaque result bitmap over the scanning rectangle
      paint.setAlpha(255);
      canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
    } else {
// 绘制扫描框四个角
      paint.setColor(Color.GREEN);
      // Each corner is two bars, one cornerSize long and 10 px thick in each direction; the 10 is
      // raw pixels and is not scaled by density.
      canvas.drawRect(frame.left, frame.top, frame.left + cornerSize, frame.top + 10, paint);
      canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top + cornerSize, paint);
      canvas.drawRect(frame.right - cornerSize, frame.top, frame.right, frame.top + 10, paint);
      canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top + cornerSize, paint);
      canvas.drawRect(frame.left, frame.bottom - 10, frame.left + cornerSize, frame.bottom, paint);
      canvas.drawRect(frame.left, frame.bottom - cornerSize, frame.left + 10, frame.bottom, paint);
      canvas.drawRect(frame.right - cornerSize, frame.bottom - 10, frame.right, frame.bottom, paint);
      canvas.drawRect(frame.right - 10, frame.bottom - cornerSize, frame.right, frame.bottom, paint);
//绘制一条移动扫描线
      scanLineY += 5;
      // Wrap example: with top 100 and bottom 400 the line is drawn at 105, 110, … 395, then 400
      // resets to 100, so the line never reaches the bottom edge.
      if (scanLineY >= frame.bottom) {
        scanLineY = frame.top;
      }
      // A bar 6 px tall centred on scanLineY, inset 5 px from each side of the frame.
      canvas.drawRect(frame.left + 5, scanLineY - 3, frame.right - 5, scanLineY + 3, paint);

      paint.setColor(Color.WHITE);
      paint.setTextSize(16.0f * density);
      // Alpha is set after setColor because setColor replaces the alpha as well; 0x40 is 64 out of
      // 255.
      paint.setAlpha(0x40);
      paint.setTypeface(Typeface.create("System", Typeface.BOLD));
      canvas.drawText(getResources().getString(R.string.scan_text), frame.left, frame.bottom + (30 * density), paint);

      Collection<ResultPoint> currentPossible = possibleResultPoints;
      Collection<ResultPoint> currentLast = lastResultPoints;
      // The current set is swapped for a fresh one, so points added after this draw go to the next
      // frame. The drawn set becomes lastResultPoints, and if no new points arrived,
      // lastResultPoints is cleared so old points fade out after one small draw.
      if (currentPossible.isEmpty()) {
        lastResultPoints = null;
      } else {
        possibleResultPoints = new HashSet<ResultPoint>(5);
        lastResultPoints = currentPossible;
        paint.setAlpha(255);
        paint.setColor(pointColor);
        for (ResultPoint point : currentPossible) {
          canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
        }
      }
      // Points from the previous frame are redrawn smaller (radius 3) and half transparent. Point
      // coordinates are offsets from the frame's top-left corner.
      if (currentLast != null) {
        paint.setAlpha(127);
        paint.setColor(pointColor);
        for (ResultPoint point : currentLast) {
          canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
        }
      }
// Request another update at the animation interval, repainting only the frame area,
// not the entire viewfinder mask.
      postInvalidateDelayed(10L,
      frame.left,
      frame.top,
      frame.right,
      frame.bottom);

    }
  }

  /**
   * 清除结果图并重绘
   */
  public void clearResultBitmap() {
    resultBitmap = null;
    invalidate();
  }

  /**
   * 添加可能的结果点
   */
  public void addPossibleResultPoint(ResultPoint point) {
    possibleResultPoints.add(point);
  }

}
