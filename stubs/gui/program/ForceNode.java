// Stand-in for the host's force node: a force mode in a feature's frame, with the compliant axes and their forces;
// its test script runs that force mode until the program is stopped.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.polyscope.program.ForceType;

import gui.program.services.geom.GeomFeatureReference;

import java.util.Arrays;

public class ForceNode extends AbstractProgramNode {

    private static final int Z = 2;

    private final boolean[] compliant = {false, false, true, false, false, false};
    private final double[] wrench = {0, 0, 10, 0, 0, 0};
    private final double[] limits = {0.1, 0.1, 0.15, 0.35, 0.35, 0.35};
    private ForceType forceType = ForceType.SIMPLE;
    private GeomFeatureReference featureReference;

    public ForceNode(GeomFeatureReference featureReference) {
        super("Force");
        this.featureReference = featureReference;
    }

    public GeomFeatureReference getFeatureReference() {
        return featureReference;
    }

    public void setFeatureReference(GeomFeatureReference featureReference) {
        this.featureReference = featureReference;
        changed();
    }

    public ForceType getForceType() {
        return forceType;
    }

    public void setCompliance(int axis, boolean isCompliant, double force) {
        compliant[axis] = isCompliant;
        wrench[axis] = force;
        changed();
    }

    public boolean isCompliant(int axis) {
        return compliant[axis];
    }

    public double getWrench(int axis) {
        return wrench[axis];
    }

    /** A simple force acts along the feature's z axis only, so the other axes are cleared. */
    public void setForceTypeAndAdjustValues(ForceType forceType) {
        this.forceType = forceType;
        if (forceType == ForceType.SIMPLE) {
            for (int axis = 0; axis < compliant.length; axis++) {
                if (axis != Z) {
                    compliant[axis] = false;
                    wrench[axis] = 0;
                }
            }
            compliant[Z] = true;
        }
        changed();
    }

    public boolean hasAdvancedSettings() {
        for (int axis = 0; axis < compliant.length; axis++) {
            if (axis != Z && (compliant[axis] || wrench[axis] != 0)) {
                return true;
            }
        }
        return false;
    }

    public String getForceTestScriptCode() {
        int[] selection = new int[compliant.length];
        for (int axis = 0; axis < compliant.length; axis++) {
            selection[axis] = compliant[axis] ? 1 : 0;
        }
        int type = forceType == ForceType.POINT ? 1 : forceType == ForceType.MOTION ? 3 : 2;
        return "def force_test():\n"
                + "  while (True):\n"
                + "    force_mode(" + featureReference.dereference().getName() + ", " + Arrays.toString(selection) + ", "
                + Arrays.toString(wrench) + ", " + type + ", " + Arrays.toString(limits) + ")\n"
                + "    sync()\n"
                + "  end\n"
                + "end\n";
    }
}
