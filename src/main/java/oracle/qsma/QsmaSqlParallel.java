package oracle.qsma;

/**
 * QsmaSqlParallel stores the definition of a SQL parallel.
 * e.g. <br><i>(PARALLEL (instances 4)) or (NOPARALLEL)</i>
 */
public class QsmaSqlParallel extends QsmaSqlEntity {
    public static final int KEEP    = 1;
    public static final int RECYCLE = 2;
    public static final int DEFAULT = 3;

    /**
     * @hidden
     * This entity has no name
     */
    public QsmaSqlParallel() {
        // Bool slots 0 to 4 and int slots 0 and 1 are the only storage this class reads or writes.
        // NOPARALLEL is bool 0, DEGREE is bool 1 with bool 4 and int 0, and INSTANCES is bool 2
        // with bool 3 and int 1.
        super(PARALLEL, 0, 0, 2, 0, 0, 0, 0, 5, 0);
        setTypeName("Parallel Definition");
    }


    // Property::Set:  - NoParallel
    /**
     * Sets whether the PARALLEL or NOPARALLEL clause is used.
     * <br>(PARALLEL_Set)SetNoParallel()
     *
     * @param nNoParallel is TRUE if NOPARALLEL should be used.
     */
    public void setNoParallel(boolean nNoParallel) {
        setBool(nNoParallel, 0);
    }


    // Property::Get - NoParallel
    /**
     * GetNoParallel() returns TRUE if the NOPARALLEL
     * clause is in use, or FALSE if not.
     * <br>(PARALLEL_Get)GetNoParallel()
     *
     * @return TRUE if NOPARALLEL is in use.
     * @return FALSE if NOPARALLEL is not in use.
     */
    public boolean getNoParallel() {
        return getBool(0);
    }


    // Property::Set - Degree
    /**
     * SetDegree() sets the degree to which
     * the PARALLEL clause should apply.
     * <br>(PARALLEL_Set)SetDegree()
     *
     * @param nDegree is the degree of parallelism for the operation.
     */
    public void setDegree(int nDegree) {
        setInt(nDegree, 0);
    }


    // Property::Get - Degree
    // (PARALLEL_Get)GetDegree()
    /**
     * GetDegree() returns the degree to which
     * PARALLEL applies if it is in use.
     * <br>(PARALLEL_Get)GetDegree()
     *
     * @return degree is the degree of parallelism for the operation.
     */
    public long getDegree() {
        // Widens the stored int. The setter only takes an int, so the result always fits in int
        // range.
        return (long) getInt(0);
    }


    // Property::Set:  - DegreeUsed
    /**
     * SetDegreeUsed() sets whether the DEGREE keyword should be
     * used when formatting the parallel definition.
     * <br>(PARALLEL_Set)SetDegreeUsed()
     *
     * @param nDegreeUsed is TRUE if DEGREE should be used.
     */
    public void setDegreeUsed(boolean nDegreeUsed) {
        setBool(nDegreeUsed, 1);
    }


    // Property::Get - DegreeUsed
    /**
     * GetDegreeUsed() returns TRUE if the DEGREE
     * clause is in use, or FALSE if not.
     * <br>(PARALLEL_Get)GetDegreeUsed()
     *
     * @return TRUE if DEGREE is in use.
     * @return FALSE if DEGREE is not in use.
     */
    public boolean getDegreeUsed() {
        return getBool(1);
    }


    // Property::Set:  - DegreeDefaulted
    /**
     * SetDegreeDefaulted() sets whether the DEFAULT keyword should
     * be used when formatting the DEGREE parallel definition.
     * <br>(PARALLEL_Set)SetDegreeDefaulted()
     *
     * @param nDegreeDefaulted is TRUE if DEGREE DEFAULT should be used.
     */
    public void setDegreeDefaulted(boolean nDegreeDefaulted) {
        // DegreeDefaulted is bool slot 4, not 2. Slots 2 and 3 belong to INSTANCES, so keep these
        // indexes paired with their getters.
        setBool(nDegreeDefaulted, 4);
    }


    // Property::Get - DegreeDefaulted
    /**
     * GetDegreeDefaulted() returns TRUE if the DEFAULT
     * keyword is in use, or FALSE if not.
     * <br>(PARALLEL_Get)GetDegreeDefaulted()
     *
     * @return TRUE if DEFAULT is in use for DEGREE.
     * @return FALSE if DEFAULT is not in use for DEGREE.
     */
    public boolean getDegreeDefaulted() {
        return getBool(4);
    }


    // Property::Set - Instances
    /**
     * SetInstances() sets the instances to which
     * the PARALLEL clause should apply.
     * <br>(PARALLEL_Set)SetInstances()
     *
     * @param nInstances is the instances of parallelism for the operation.
     */
    public void setInstances(int nInstances) {
        setInt(nInstances, 1);
    }


    // Property::Get - Instances
    // (PARALLEL_Get)GetInstances()
    /**
     * GetInstances() returns the instances to which
     * PARALLEL applies if it is in use.
     * <br>(PARALLEL_Get)GetInstances()
     *
     * @return instances is the instances of parallelism for the operation.
     */
    public long getInstances() {
        return (long) getInt(1);
    }


    // Property::Set:  - InstancesUsed
    /**
     * SetInstancesUsed() sets whether the INSTANCES keyword should be
     * used when formatting the parallel definition.
     * <br>(PARALLEL_Set)SetInstancesUsed()
     *
     * @param nInstancesUsed is TRUE if INSTANCES should be used.
     */
    public void setInstancesUsed(boolean nInstancesUsed) {
        setBool(nInstancesUsed, 2);
    }


    // Property::Get - InstancesUsed
    /**
     * GetInstancesUsed() returns TRUE if the INSTANCES
     * clause is in use, or FALSE if not.
     * <br>(PARALLEL_Get)GetInstancesUsed()
     *
     * @return TRUE if INSTANCES is in use.
     * @return FALSE if INSTANCES is not in use.
     */
    public boolean getInstancesUsed() {
        return getBool(2);
    }


    // Property::Set:  - InstancesDefaulted
    /**
     * SetInstancesDefaulted() sets whether the DEFAULT keyword should
     * be used when formatting the INSTANCES parallel definition.
     * <br>(PARALLEL_Set)SetInstancesDefaulted()
     *
     * @param nInstancesDefaulted is TRUE if INSTANCES DEFAULT should be used.
     */
    public void setInstancesDefaulted(boolean nInstancesDefaulted) {
        setBool(nInstancesDefaulted, 3);
    }


    // Property::Get - InstancesDefaulted
    /**
     * GetInstancesDefaulted() returns TRUE if the DEFAULT
     * keyword is in use, or FALSE if not.
     * <br>(PARALLEL_Get)GetInstancesDefaulted()
     *
     * @return TRUE if DEFAULT is in use for INSTANCES.
     * @return FALSE if DEFAULT is not in use for INSTANCES.
     */
    public boolean getInstancesDefaulted() {
        return getBool(3);
    }


    // Format entity
    void formatEntity() {
        // NOTE: We ignore the name
        if(getNoParallel()) {
            // Only NOPARALLEL starts a new line. PARALLEL continues on the current line.
            newLine(0);
            appendKeyword("NOPARALLEL");
        } else {
            // Saved so the caller's margin is restored at the end. Otherwise later entities would
            // inherit the column set below.
            int margin = getLeftMargin();
            boolean degree_written = false;

            appendKeyword("PARALLEL (");
            // Continuation lines line up just after "PARALLEL (".
            setLeftMargin(getLineLength());

            if(getDegreeUsed()) {
                appendKeyword("DEGREE ");
                // The DEFAULT flag is only looked at when DEGREE is used. The same rule applies to
                // INSTANCES.
                if(getDegreeDefaulted())
                    appendKeyword("DEFAULT");
                else appendToken(getDegree());
                // Records that DEGREE was written, so INSTANCES is moved to its own line. For
                // example, degree 4 and instances 2 give "PARALLEL (DEGREE 4", then a new line
                // with "INSTANCES 2)".
                degree_written = true;
            }
            if(getInstancesUsed()) {
                if(degree_written) newLine(0);
                appendKeyword("INSTANCES ");
                if(getInstancesDefaulted())
                    appendKeyword("DEFAULT");
                else appendToken(getInstances());
            }
            // The parentheses are always closed. With neither DEGREE nor INSTANCES used, the
            // output is "PARALLEL ()".
            appendToken(")");
            setLeftMargin(margin);
        }
    }


    // Validate Entity
    void validate() throws QsmaException {
        // NOTE: We don't need to validate anything
    }
}
