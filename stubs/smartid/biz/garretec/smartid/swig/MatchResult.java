package biz.garretec.smartid.swig;

import java.util.List;

/** Stand-in for a template of the document found on the frame, with its place. */
public class MatchResult {

    private final String templateType;
    private final Quadrangle quadrangle;

    public MatchResult(String templateType, Quadrangle quadrangle) {
        this.templateType = templateType;
        this.quadrangle = quadrangle;
    }

    public String GetTemplateType() {
        return templateType;
    }

    public Quadrangle GetQuadrangle() {
        return quadrangle;
    }

    /** The templates found on one frame. */
    public static class Vector {

        private final List<MatchResult> results;

        public Vector(List<MatchResult> results) {
            this.results = results;
        }

        public long size() {
            return results.size();
        }

        public MatchResult get(int index) {
            return results.get(index);
        }
    }
}
