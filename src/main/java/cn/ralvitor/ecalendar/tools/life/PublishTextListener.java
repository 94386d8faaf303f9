/*
 * Receives edited text from a text edit dialog. If the text differs from what the dialog opened
 * with, it is wrapped with the editor's current selection into a command for the publish activity.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.bean.CommandProfile;
import cn.ralvitor.ecalendar.common.TextEditDialog;

class PublishTextListener implements TextEditDialog.TextCallback {
	final LifePublishActivity	activity;
	final String				initialText;

	PublishTextListener(LifePublishActivity activity, String initialText) {this.activity = activity;
		this.initialText = initialText;
	}

	@Override public void onTextChanged(String content) {
		if (!content.equals(initialText)) {
			CommandProfile command = new CommandProfile();
			command.changed = true;
			command.text = content;
			// The selection is read from the content field when the callback fires, not from when
			// the dialog opened.
			command.start = activity.contentEditText.getSelectionStart();
			command.end = activity.contentEditText.getSelectionEnd();
			activity.onCommandExecuting(command);
		}
	}
}
