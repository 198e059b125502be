package com.tencent.game.helper;

/**
 * Plain holder for input editor state; values are not checked.
 */
class OpenIMEStruct {
	public int inputType; // 输入类型
	public int maxLen; // 最大长度      
	public String text; // 当前文本框内容
	public int caretIndex; // 光标索引
}
