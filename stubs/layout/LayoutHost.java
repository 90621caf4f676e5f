// Stand-in for the list library's layout manager: paddings, item count and the children's edges.
package layout;

import android.view.View;

/**
 * An interface here; the library's layout manager is an abstract class.
 */
public interface LayoutHost {
    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingTop();

    int getPaddingBottom();

    int getItemCount();

    int getDecoratedLeft(View view);

    int getDecoratedRight(View view);

    int getDecoratedTop(View view);

    int getDecoratedBottom(View view);
}
