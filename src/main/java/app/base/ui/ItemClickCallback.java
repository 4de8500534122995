package app.base.ui;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 列表点击行为监听器
 */
public interface ItemClickCallback<T> {
    /**
     * 子项点击事件
     * @param data 子项数据
     * @param itemView 视图
     * @param position 位置
     */
    void onItemClicked(@NonNull T data, View itemView, int position);
}
