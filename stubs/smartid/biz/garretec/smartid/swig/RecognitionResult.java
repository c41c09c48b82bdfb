package biz.garretec.smartid.swig;

import java.util.List;

/** Stand-in for what the engine found on the frames so far: the templates, the fields' places and the fields' texts. */
public class RecognitionResult {

    private final MatchResult.Vector matchResults;
    private final SegmentationResultVector segmentationResults;
    private final StringFieldCollection stringFields;
    private final boolean terminal;

    public RecognitionResult(List<MatchResult> matchResults, SegmentationResultVector segmentationResults,
                             StringFieldCollection stringFields, boolean terminal) {
        this.matchResults = new MatchResult.Vector(matchResults);
        this.segmentationResults = segmentationResults;
        this.stringFields = stringFields;
        this.terminal = terminal;
    }

    public MatchResult.Vector GetMatchResults() {
        return matchResults;
    }

    public SegmentationResultVector GetSegmentationResults() {
        return segmentationResults;
    }

    public StringFieldCollection GetStringFields() {
        return stringFields;
    }

    /** Every field is read and sure: the recognition is over. */
    public boolean IsTerminal() {
        return terminal;
    }
}
