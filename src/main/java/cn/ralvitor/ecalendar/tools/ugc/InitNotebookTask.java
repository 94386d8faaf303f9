/*
 * Runnable that creates the fragment's NotebookPanel from its activity on first run, reached
 * through the NoteClickListener's fragment field.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import cn.ralvitor.ecalendar.tools.notebook.NotebookPanel;

class InitNotebookTask implements Runnable {
    final NoteClickListener owner;

    InitNotebookTask(NoteClickListener context) {
        this.owner = context;
    }

    @Override
    public void run() {
        if (owner.fragment.notebookPanel == null) {
            owner.fragment.notebookPanel = new NotebookPanel(owner.fragment.activity);
        }
        // Runs every time, so a reused panel is refreshed with the fragment's current noteData and
        // infoButton.
        owner.fragment.notebookPanel.setNoteData(owner.fragment.noteData);
        owner.fragment.notebookPanel.setInfoButton(owner.fragment.infoButton);
    }
}
