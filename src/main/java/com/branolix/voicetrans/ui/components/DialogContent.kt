/*
 * Shows a modal alert built from the view model's action state whenever actionClosed is false, and
 * nothing otherwise. The message is looked up as a string resource keyed by the MessageCode,
 * except for MSG_NET_INFO, which shows the msg_net text directly. When confirmRequired is set, a
 * confirm button calling onDeleteConfirm appears and the other button reads as cancel. Dismissing
 * calls onDismissClear, and the dialog stays on screen until actionClosed turns true.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.branolix.voicetrans.R
import com.branolix.voicetrans.domain.model.MessageCode
import com.branolix.voicetrans.vm.MainViewModel

/*此文件定义一些弹出对话框的内容*/

@Composable
fun ShowDialog(viewModel: MainViewModel) {
    //viewModel.actionClosed为false时显示弹框
    if (!viewModel.actionClosed){
        //当有请求需要弹窗时，设置弹窗内的按钮要显示的内容
        val dismissText = if (viewModel.actionState.confirmRequired)
            stringResource(R.string.dialog_cancel_button)
        else
            stringResource(R.string.dialog_dismiss_button)
        //当有请求需要弹窗时，设置弹窗中消息要显示的内容
        val msgText: String = if (viewModel.actionState.message == MessageCode.MSG_NET_INFO)
            // Network info arrives as ready-made text rather than a resource id, so it skips the
            // stringResource lookup.
            viewModel.msg_net
        else
            stringResource(viewModel.actionState.message.key) //根据具体id来获取值
        //显示弹窗（注意弹窗只负责显示，要是弹窗中的按钮能触发逻辑的话，需要在对应的onClick中设置逻辑）
        AlertDialog(
            onDismissRequest = { viewModel.onDismissClear() },  //弹框消失时执行的逻辑
            confirmButton = {  //confirmButton确认按钮里设置的逻辑
                if (viewModel.actionState.confirmRequired) {
                    // This is the only path to onDeleteConfirm, and it exists only while
                    // confirmRequired is true.
                    TextButton(onClick = { viewModel.onDeleteConfirm() }, content = ComposableSingletonsDialogContentKt.confirmText)
                }
            },
            dismissButton = {  //dismissButton取消按钮里设置逻辑
                TextButton(onClick = { viewModel.onDismissClear() }) {
                    Text(dismissText)
                }
            },
            title = ComposableSingletonsDialogContentKt.title,
            text = { Text(msgText) }  //text弹框中显示的文本内容
        )
    }
}
