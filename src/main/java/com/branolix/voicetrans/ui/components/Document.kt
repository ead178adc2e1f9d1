/*
 * Draws one document row as a card with an icon, the creation time as its title, the content as a
 * second line and a checkbox on the right. A click on the row passes the whole DocumentModel to
 * onDocClick. A checkbox change reports the row index and the new value to onDocCheckedChange. The
 * checkbox reads doc.checked, so its tick changes only once the caller updates that model.
 * isSelected only changes the card background.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.branolix.voicetrans.domain.model.DocumentModel

//文档列表中的子项怎么显示
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun Document(
    modifier: Modifier = Modifier,  //本项的修饰符
    index: Int,  //本项在列表中的下标值
    doc: DocumentModel, //本项需要显示的数据
    onDocClick: (DocumentModel) -> Unit = {},  //点击本项后发生事件
    onDocCheckedChange: (Int, Boolean) -> Unit, //勾选项的改变事件触发动作
    isSelected: Boolean = false  //本项是否被选中
) {
    // Selected rows turn light gray and the others keep the theme surface color, so selection
    // shows apart from the checkbox state.
    val color = if (isSelected) {
        Color.LightGray
    } else {
        MaterialTheme.colors.surface //这里是背景色
    }
    //调用Card高级组件显示背景框（自带阴影下沉效果）
    Card(
        modifier = modifier
            .padding(8.dp)  //这里是框与框之间的间距
            .fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = color
    ) {
        // The clickable modifier sits on the ListItem inside the card, so the card's 8 dp outer
        // padding is not part of the tap area.
        ListItem(
            modifier = Modifier.clickable {
                onDocClick(doc)  //点击列表项时执行本方法中的逻辑
            },
            icon = ComposableSingletonsDocumentKt.documentIcon,
            trailing = {  //trailing 右侧的内容 这里放置一个Checkbox
                Checkbox(
                    checked = doc.checked,
                    onCheckedChange = {
                        onDocCheckedChange(index, it)
                      //点击后选中状态切换
                    },
                    modifier = Modifier.padding(start = 8.dp),
                    enabled = true
                )
            },
            text = {  //text 显示的内容
                Text(text = doc.created_at.toString(), maxLines = 1)
            },
            secondaryText = { Text(text = doc.content, maxLines = 1) }
        )
    }
}

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Preview  //预览代码编写测试
@Composable
private fun DocumentPreview() {

}
