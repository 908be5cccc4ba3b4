package unnamed;

import android.view.View;

public interface ItemClickListener {

    /**
     * item 点击回调
     *
     * @param view     点击 view
     * @param position 所在位置
     */
    void onItemViewClick(View view, int position);

}
