/*
 * Confirms a subject deletion from the delete dialog: it dismisses the dialog, sends the delete
 * request for the activity's story and the stored subject, then records the row position and
 * subject seq that the activity's onResult reads to remove the row from its local lists.
 */
package com.drabenia.relaypix.subject;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final SubjectActivity activity;
    final int subjectSeq;
    final int position;

    DeleteClickListener(SubjectActivity activity, int subjectSeq, int position) {
        this.activity = activity;
        this.subjectSeq = subjectSeq;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        activity.deleteSubject(activity.storySeq, subjectSeq);
        activity.deletePosition = position;
        activity.deleteSubjectSeq = subjectSeq;
    }

}
