package com.talvodex.android.newstoday.ui.selectpic

import android.net.Uri
import databinding.ActivitySelectPicBinding

// Binds the adapter to the list and replaces its items with the loaded images.
fun applyPathList(activity: SelectPicActivity, pathList: List<Triple<String, Uri, Int>>): ActivitySelectPicBinding {
    // Each call replaces the list contents instead of appending; notifyDataSetChanged then redraws
    // every row.
    val binding = activity.binding()
    binding.recyclerView.adapter = activity.picAdapter.value
    activity.picAdapter.value.run {
        dataList.clear()
        dataList.addAll(pathList)
        notifyDataSetChanged()
    }
    return binding
}
