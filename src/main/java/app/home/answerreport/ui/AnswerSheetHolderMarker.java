package app.home.answerreport.ui;

// Marker type taken by the view holder constructor of AnswerSheetGridAdapter.
public class AnswerSheetHolderMarker {
}
