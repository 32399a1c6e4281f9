/*
 * A TextView that draws its own text with the view's Paint: onDraw splits the text into rows no
 * wider than the padded width, draws at most two rows and shortens the second with trailing dots
 * when it cannot also fit a dot suffix. Splitting goes through autoSplit, which either returns the
 * text whole or hands the newline-separated lines to splitEveryLines for character-by-character
 * wrapping. init reads the text color from the JustifyTextView styleable, and setTextColor copies
 * every color into the Paint, because onDraw never calls the superclass drawing.
 */
package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tellelor.omq.R;

public class JustifyTextView2 extends TextView {
    /**
     * Holds the color read from styleable index 3, black when the attribute is absent; the
     * one-argument constructor skips init and never sets it.
     */
    private int textColor;

    public JustifyTextView2(Context context) {
        super(context, null);
    }

    public JustifyTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public JustifyTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 初始化控件
     *
     * @param context      Context
     * @param attrs        AttributeSet
     * @param defStyleAttr int
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // 初始化配置参数集合
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.JustifyTextView);

        // 读取attrs.xml的参数（文字颜色）
        textColor = ta.getColor(3, Color.parseColor("#000000"));

        // 归还TypedArray
        ta.recycle();

        // Goes through the override below so the Paint used in onDraw gets the same color.
        setTextColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = 0; // 绘制文字高度

        Paint paint = getPaint();

        Paint.FontMetrics fontMetrics = paint.getFontMetrics(); // 获取画笔的字体度量
        // Ascent is negative, so ascent -20 and descent 5 give a row height of 25.
        textHeight = fontMetrics.descent - fontMetrics.ascent;

        // The first baseline sits one row height below the view top; paddingTop is not added.
        float baseLine = textHeight; // 设置基线位置
        float baseLineX = this.getPaddingLeft(); // 设置基线横坐标

        // 获得经过拆分后的所有字段
        String[] result = autoSplit(getText().toString(), getPaint(), getWidth() - getPaddingLeft() - getPaddingRight());

        // 开始绘制文字，超过两行时只绘制前两行
        if (result.length > 2) {
            // More than two rows: only rows 0 and 1 are drawn and the rest are dropped.
            for (int i = 0; i < 2; i++) {
                // Null slots left by splitEveryLines count as empty here, so drawing stops at the
                // first unfilled row.
                if (!TextUtils.isEmpty(result[i])) {
                    if (i == 0) {
                        canvas.drawText(result[i], baseLineX, baseLine, getPaint());
                        baseLine += (textHeight + fontMetrics.leading); // 移到下一行基线
                    } else if (i == 1) {
                        // The reserved width is four dots, while the shortened row below gets
                        // three.
                        float alertWidth = getPaint().measureText("....");
                        float contextWidth = getPaint().measureText(result[1]);
                        // 第二行放得下省略号时原样绘制，否则截掉末尾并加省略号
                        if (contextWidth <= getWidth() - getPaddingLeft() - getPaddingRight() - alertWidth) {
                            canvas.drawText(result[i], baseLineX, baseLine, getPaint());
                            baseLine += (textHeight + fontMetrics.leading); // 移到下一行基线
                        } else {
                            // Drops the last four characters, or all of them when the row is
                            // shorter, without measuring again; "abcdefgh" becomes "abcd...".
                            StringBuffer stringBuffer = new StringBuffer(result[1].subSequence(0, Math.max(0, result[1].length() - 4)));
                            stringBuffer.append("...");
                            canvas.drawText(stringBuffer.toString(), baseLineX, baseLine, getPaint());
                            baseLine += (textHeight + fontMetrics.leading); // 移到下一行基线
                        }
                    }
                } else return;
            }
        } else {
            // Two rows or fewer: each is drawn in order until the first empty or null one.
            for (int i = 0; i < result.length; i++) {
                if (!TextUtils.isEmpty(result[i])) {
                    canvas.drawText(result[i], baseLineX, baseLine, getPaint());
                    baseLine += (textHeight + fontMetrics.leading); // 移到下一行基线
                } else
                    return;
            }
        }
    }

    /**
     * 将文字拆分成行
     *
     * @param content         String,文字内容
     * @param textPaint       Paint,绘制文字所用的Paint
     * @param showTextAreaWidth float,文字绘制区域的宽度
     * @return String[],经过拆分后的文字数组
     */
    private String[] autoSplit(String content, Paint textPaint, float showTextAreaWidth) {
        // String.split drops trailing empty strings, and empty text gives one empty element, which
        // is returned whole below and then draws nothing.
        String[] linesList = content.split("\\n");
        if (linesList.length < 2) {
            // 文字的总长度小于可显示文字区域的宽度，则不再拆分行
            if (textPaint.measureText(content) <= showTextAreaWidth) {
                String[] lines = new String[1];
                lines[0] = content;
                return lines;
            } else {
                return this.splitEveryLines(linesList, textPaint, showTextAreaWidth);
            }
        } else {
            return this.splitEveryLines(linesList, textPaint, showTextAreaWidth);
        }
    }

    /**
     * 从原始文本中的每一行大致算出能容下多少文字，然后再结合控件实际宽度选择最后能容下的文字
     *
     * @param linesList       String[],原始语句中的每一行文字
     * @param textPaint       Paint,绘制文字所用的Paint
     * @param showTextAreaWidth float,文字绘制区域的宽度
     * @return String[],经过拆分后的文字数组
     */
    private String[] splitEveryLines(String[] linesList, Paint textPaint, float showTextAreaWidth) {
        // 算出大致行数，然后根据大致行数算出最大容纳字数
        int rowCount = 0;
        for (int i = 0; i < linesList.length; i++) {
            float countTextWidth = textPaint.measureText(linesList[i]);
            // Estimated rows: widths 250 and 90 with an area of 100 give ceil(2.5) + ceil(0.9) =
            // 4; an empty line adds none.
            rowCount += (int) Math.ceil(countTextWidth / showTextAreaWidth); // 向上取整
        }

        // 经过处理过后最终存放的String[]
        String[] result = new String[rowCount];

        int m = 0; // 用来控制行数

        // 遍历原每一行文本内容
        for (String line : linesList) {
            // An empty source line gets no row and is skipped; splitting goes on with the next line.
            if (TextUtils.isEmpty(line)) {
                continue;
            }

            // 如果行数已经够了，则不再继续
            if (m >= linesList.length) {
                break; // 行数越界不能继续了
            } else if (m >= rowCount) {
                break; // 行数够了，不能继续
            }
            if (textPaint.measureText(line) <= showTextAreaWidth) {
                result[m] = line;
                ++m;
                continue;
            } else {
                // 从前到后遍历每行的具体文本内容
                int n = 0; // 用来存放下一行起始位置
                // i is the exclusive end of the piece being measured and grows by one character
                // each pass.
                int i = 1; // 当前截取的结束位置
                while (n < line.length() && m < rowCount) {
                    // Past the end, the rest of the line fit at the last measure, so it becomes a
                    // row.
                    if (i > line.length()) {
                        // 剩余的文字全部放入最后一行
                        result[m] = line.substring(n, line.length());
                        m++;
                        break;
                    }
                    // With 30-pixel characters and width 100, "abc" measures 90, "abcd" measures
                    // 120, so the row is "abc" and "d" starts the next row.
                    if (textPaint.measureText(line.substring(n, i)) > showTextAreaWidth) {
                        // 超出区域宽度，回退一个字作为本行结尾
                        i--;
                        result[m] = line.substring(n, i);
                        n = i;
                        m++;
                    }
                    i++;
                }
            }
        }
        return result;
    }
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        Paint paint = getPaint();
        // super.setTextColor only stores the color, and onDraw draws with this Paint directly, so
        // the Paint's color is set here.
        paint.setColor(color);
    }
}
