package oracle.qsma;

/**
 * QsmaSqlParameter stores the definition of a SQL parameter
 * (i.e. ":fred")
 */
public class QsmaSqlParameter extends QsmaSqlEntity {
    private QsmaSqlEntity   m_type; // PLSQL parameter datatype
    private QsmaSqlEntity   m_exp;  // PLSQL expression


    /**
     * @hidden
     */
    public QsmaSqlParameter() {
        // Bool slots 0 to 11 and string slots 0 (indicator) and 1 (property) are the ones this
        // class reads or writes.
        super(PARAMETER, 0, 0, 0, 0, 0, 0, 2, 12, 0);
        setTypeName("Parameter");
        m_type  = null;
        m_exp   = null;
    }


    // Property::Set - Parameter Name
    /**
     * SetParameterName() sets the name of the parameter.
     * <br>(PARAM_Set)SetParameterName()
     *
     * @param cName is the unformatted parameter name.
     */
    public void setParameterName(String cName) {
        setName(cName);
    }


    // Property::Get - Parameter Name
    /**
     * GetParameterName() returns the name of the parameter.
     * <br>(PARAM_Get)GetParameterName()
     *
     * @return A string representing the parameter name.
     */
    public String getParameterName() {
        return getName();
    }


    // Property::Set - Host Variable
    /**
     * SetHostVariable() sets whether this parameter is a
     * host variable (i.e. prefixed with ':').
     * <br>(PARAM_Set)SetHostVariable()
     *
     * @param nIsHostVar is TRUE if the parameter is a host variable.
     */
    public void setHostVariable(boolean nIsHostVar) {
        setBool(nIsHostVar, 0);
    }


    // Property::Get - Host Variable
    /**
     * GetHostVariable() returns whether this parameter is a
     * host variable (i.e. prefixed with ':').
     * <br>(PARAM_Get)GetHostVariable()
     *
     * @return TRUE if a host variable.
     * @return FALSE if not a host variable.
     */
    public boolean getHostVariable() {
        return getBool(0);
    }


    // Property::Set - Indicator
    /**
     * SetIndicator() sets the indicator name.
     * <br>(PARAM_Set)SetIndicator()
     *
     * @param cIndicator is the indicator name, if there is one.
     */
    public void setIndicator(String cIndicator) {
        setStr(cIndicator, 0);
    }


    // Property::Get - Indicator
    /**
     * GetIndicator() gets the indicator name.
     * <br>(PARAM_Get)GetIndicator()
     *
     * @return Returns the indicator if there is one.
     */
    public String getIndicator() {
        return getStr(0);
    }


    // Property::Set - Numbered
    /**
     * SetNumbered() sets whether the parameter is explicitly
     * stated to be numbered (i.e. ':1').  Numbered host
     * variables are written out without name formatting.<br>
     * <br>(PLSQL_Set)SetNumbered()
     *
     * @param bool is TRUE if numbered parameters are in use
     */
    public void setNumbered(boolean bool) {
        setBool(bool, 1);
    }


    // Property::Get - Numbered
    /**
     * GetNumbered() returns a bool representing true if
     * numbered parameters are used, or false if not.<br>
     * <br>(PLSQL_Get)GetNumbered()
     *
     * @return bool indicating whether or not there are
     * numbered parameters.
     */
    public boolean getNumbered() {
        return getBool(1);
    }


    // Property::Set - External
    /**
     * SetExternal() sets whether this parameter is considered to be
     * an external procedure parameter.<br>
     * <br>(PARAM_Set)SetExternal()
     *
     * @param nIsExternal is TRUE if the entity is used in an external procedure
     */
    public void setExternal(boolean nIsExternal) {
        setBool(nIsExternal, 2);
    }


    // Property::Get - External
    /**
     * GetExternal() returns TRUE if the parameter is being
     * used in an external procedure.<br>
     * <br>(PARAM_Get)GetExternal()
     *
     * @return returns TRUE if whether the parameter is considered external
     */
    public boolean getExternal() {
        return getBool(2);
    }


    // Property::Set - Context
    /**
     * SetContextUsed() sets whether this parameter is considered to be
     * an external procedure parameter using context.<br>
     * <br>(WIN_Set)SetContextUsed()
     *
     * @param bContextUsed is TRUE if the entity is a context parameter
     */
    public void setContextUsed(boolean bContextUsed) {
        setBool(bContextUsed, 3);
    }


    // Property::Get - Context
    /**
     * GetContextUsed() returns TRUE if the parameter is a
     * context parameter.<br>
     * <br>(WIN_Get)GetContextUsed()
     *
     * @return returns TRUE if the parameter is a context parameter
     */
    public boolean getContextUsed() {
        return getBool(3);
    }


    // Property::Set - Return
    /**
     * SetReturnUsed() sets whether the keyword RETURN is considered to be
     * used on external procedures.<br>
     * <br>(WIN_Set)SetReturnUsed()
     *
     * @param bReturnUsed is TRUE if the keyword RETURN is used for the entity
     */
    public void setReturnUsed(boolean bReturnUsed) {
        setBool(bReturnUsed, 4);
    }


    // Property::Get - Return
    /**
     * GetReturnUsed() returns TRUE if the keyword RETURN is considered
     * to be used with external procedure parameters.<br>
     * <br>(WIN_Get)GetReturnUsed()
     *
     * @return returns TRUE if the keyword RETURN is considered to be used
     */
    public boolean getReturnUsed() {
        return getBool(4);
    }


    // Property::Set - Property
    /**
     * SetProperty() sets the property used for external parameters
     * (CHARSETFORM, CHARSETID, INDICATOR, LENGTH, MAXLEN, TDO) or
     * their return types (CHAR, LONG, NUMBER, etc).<br>
     * <br>(PARAM_Set)SetProperty()
     *
     * @param szProperty Property that the entity has
     */
    public void setProperty(String szProperty) {
        setStr(szProperty, 1);
    }


    // Property::Get - Property
    /**
     * GetProperty() returns the property for the parameter.<br>
     * <br>(PARAM_Get)GetProperty()
     *
     * @return returns the property the entity has
     */
    public String getProperty() {
        return getStr(1);
    }


    // Property::Set - ByRef
    /**
     * SetByRefUsed() sets whether the keyword BY REF is considered to be
     * used on external procedures.<br>
     * <br>(PARAM_Set)SetByRefUsed()
     *
     * @param bByRefUsed is TRUE if the keyword BY REF is used for the entity
     */
    public void setByRefUsed(boolean bByRefUsed) {
        setBool(bByRefUsed, 5);
    }


    // Property::Get - ByRef
    /**
     * GetByRefUsed() returns TRUE if the keyword BY REF is considered
     * to be used with external procedure parameters.<br>
     * <br>(PARAM_Get)GetByRefUsed()
     *
     * @return returns TRUE if the keyword BY REF is considered to be used
     */
    public boolean getByRefUsed() {
        return getBool(5);
    }


    // Property::Set - PLSQL
    /**
     * SetPLSQL() sets whether the parameter is used in
     * a PL/SQL function.  If so, host variables and indicators
     * are not printed.  Otherwise the parameter can be formatted
     * as SQL.<br>
     * <br>(PARAM_Set)SetPLSQL()
     *
     * @param bool is TRUE if used in PL/SQL functions
     */
    public void setPLSQL(boolean bool) {
        setBool(bool, 6);
    }


    // Property::Get - PLSQL
    /**
     * GetPLSQL() returns whether the parameter is used in
     * a PL/SQL function.<br>
     * <br>(PARAM_Get)GetPLSQL()
     *
     * @return bool is TRUE if parameter is used in PL/SQL function
     */
    public boolean getPLSQL() {
        return getBool(6);
    }


    // Property::Set - In
    /**
     * SetInUsed() sets whether the keyword IN is used in
     * a PL/SQL function.<br>
     * <br>(PARAM_Set)SetInUsed()
     *
     * @param bInUsed is TRUE if keyword IN is used in function
     */
    public void setInUsed(boolean bInUsed) {
        setBool(bInUsed, 7);
    }


    // Property::Get - In
    /**
     * GetInUsed() returns whether the keyword IN is used in
     * the PL/SQL parameter.<br>
     * <br>(PARAM_Get)GetInUsed()
     *
     * @return bInUsed is TRUE if parameter has the keyword IN
     */
    public boolean getInUsed() {
        return getBool(7);
    }


    // Property::Set - Out
    /**
     * SetOutUsed() sets whether the keyword OUT is used in
     * a PL/SQL function.<br>
     * <br>(PARAM_Set)SetOutUsed()
     *
     * @param bOutUsed is TRUE if keyword OUT is used in function
     */
    public void setOutUsed(boolean bOutUsed) {
        setBool(bOutUsed, 8);
    }


    // Property::Get - Out
    /**
     * GetOutUsed() returns whether the keyword OUT is used in
     * the PL/SQL parameter.<br>
     * <br>(PARAM_Get)GetOutUsed()
     *
     * @return bOutUsed is TRUE if parameter has the keyword OUT
     */
    public boolean getOutUsed() {
        return getBool(8);
    }


    // Property::Set - In Out
    /**
     * SetInOutUsed() sets whether the keywords IN OUT are used in
     * a PL/SQL function.<br>
     * <br>(PARAM_Set)SetInOutUsed()
     *
     * @param bInOutUsed is TRUE if keyword IN OUT is used in function
     */
    public void setInOutUsed(boolean bInOutUsed) {
        setBool(bInOutUsed, 9);
    }


    // Property::Get - In Out
    /**
     * GetInOutUsed() returns whether the keywords IN OUT are used in
     * the PL/SQL parameter.<br>
     * <br>(PARAM_Get)GetInOutUsed()
     *
     * @return bInOutUsed is TRUE if parameter has the keywords IN OUT
     */
    public boolean getInOutUsed() {
        return getBool(9);
    }


    // Property::Set - Equal
    /**
     * SetEqualUsed() sets whether equal is used in
     * a PL/SQL function.<br>
     * <br>(PARAM_Set)SetEqualUsed()
     *
     * @param bEqualUsed is TRUE if equal is used in function
     */
    public void setEqualUsed(boolean bEqualUsed) {
        setBool(bEqualUsed, 10);
    }


    // Property::Get - Equal
    /**
     * GetEqualUsed() returns whether equal is used in
     * the PL/SQL parameter.<br>
     * <br>(PARAM_Get)GetEqualUsed()
     *
     * @return bEqualUsed is TRUE if parameter has the equal
     */
    public boolean getEqualUsed() {
        return getBool(10);
    }


    // Property::Set - Default
    /**
     * SetDefaultUsed() sets whether default is used in
     * a PL/SQL function.<br>
     * <br>(PARAM_Set)SetDefaultUsed()
     *
     * @param bDefaultUsed is TRUE if default is used in function
     */
    public void setDefaultUsed(boolean bDefaultUsed) {
        setBool(bDefaultUsed, 11);
    }


    // Property::Get - Default
    /**
     * GetDefaultUsed() returns whether default is used in
     * the PL/SQL parameter.<br>
     * <br>(PARAM_Get)GetDefaultUsed()
     *
     * @return bDefaultUsed is TRUE if parameter has the default
     */
    public boolean getDefaultUsed() {
        return getBool(11);
    }


    // Set Datatype
    /**
     * SetDatatype() sets the datatype for this parameter.
     * <br>(PARAM_Set)SetDatatype()
     *
     * @param inType is the datatype.
     */
    public void setDatatype(QsmaSqlEntity inType) {
        // Setting the same datatype again does nothing. This avoids deleting a child and then
        // re-adding that same child.
        if(inType != m_type) {
            // The old datatype is detached as a child before the new one is attached, so the two
            // are never children at once.
            deleteChild(m_type);
            m_type = inType;
            addChild(inType);
        }
    }


    // Get Datatype
    /**
     * GetDatatype() returns the datatype parameter.
     * <br>(VAR_Get)GetDatatype()
     *
     * @return A QsmaSqlEntity representing the datatype.
     */
    public QsmaSqlEntity getDatatype() {
        return m_type;
    }


    // Set Expression
    /**
     * SetExpression() sets the expression for this parameter.
     * <br>(PARAM_Set)SetExpression()
     *
     * @param inExp is the expression.
     */
    public void setExpression(QsmaSqlEntity inExp) {
        // As with the datatype, passing the current expression leaves the child list untouched.
        if(inExp != m_exp) {
            deleteChild(m_exp);
            addChild(inExp);
            m_exp = inExp;
        }
    }


    // Get Expression
    /**
     * GetExpression() returns the expression parameter.
     * <br>(VAR_Get)GetExpression()
     *
     * @return A QsmaSqlEntity representing the expression.
     */
    public QsmaSqlEntity getExpression() {
        return m_exp;
    }


    //                ----------------------------
    //        ------- | INTERNAL USE ONLY METHODS | ----------------
    //                ----------------------------

    // PLEASE NOTE: None of these methods should be used by
    // users of the library.  All are for internal use only.


    // Dump
    /**
     * @hidden
     */
    void dump(int nLevel) {
        StringBuffer szTemp = new StringBuffer();
        // Dump output always shows the raw name, not the formatted one. A host variable gets its
        // ':' prefix, e.g. ":fred".
        if(getHostVariable()) szTemp.append(":");
        szTemp.append(getParameterName());
        dumpLine(szTemp.toString(), nLevel);
    }


    // Format
    void formatEntity() {
        // If we are used inside of PL/SQL, we shouldn't
        // print the host variable prefix or the indicators.
        if(getPLSQL()) {
            // PL/SQL parameters have a name followed by the
            // datatype and then the expression.
            appendToken(QsmaUtil.buildName(getParameterName(), false, getFlags()));

            // NOTE: A variable *CANNOT* use IN, but can use OUT, IN OUT.
            //       A parameter *CAN* use IN, OUT, or IN OUT, but isn't
            //       required to use them.  Expressions are optional.
            if(getInOutUsed())
                appendKeyword(" IN OUT ");
            else if(getInUsed())
                appendKeyword(" IN ");
            else if(getOutUsed())
                appendKeyword(" OUT ");

            // Datatype
            if(m_type != null) {
                appendToken(" ");
                m_type.formatEntity();
            }

            // Expression.  In a variable case, [ DEFAULT ] will be used.  In a
            // parameter case, the default completely overrules the usage of
            // assignment in PL/SQL, so we can come up with a simpler format that
            // is easier to read.
            if(getDefaultUsed() || getEqualUsed()) {
                // When both DEFAULT and equal are set, DEFAULT is used and ":=" is not written.
                if(getDefaultUsed()) appendKeyword(" DEFAULT ");
                else appendToken(" := ");
                // Wrapped expression lines align with the column just after the DEFAULT or ":="
                // keyword.
                setLeftMargin(getLineLength());
                // With no expression, only the keyword is written.
                if(m_exp != null) m_exp.formatEntity();
            }
        } else if(getExternal()) {
            // External procedures use the following formats:
            //
            //    CONTEXT
            //    RETURN <Property>
            //    <Parameter Name> [<Property>] [BY REF] [<C Type>]

            int margin = getLeftMargin();
            // Aligns continuation lines at the current column. The saved margin is put back at the
            // end of this branch.
            setLeftMargin(getLineLength());

            // CONTEXT excludes everything else, so RETURN, the name, the property, BY REF and the
            // datatype are all skipped.
            if(getContextUsed()) {
                appendKeyword("CONTEXT");
            } else {
                if(getReturnUsed()) {
                    appendKeyword("RETURN ");
                    // RETURN always writes the property, even when it is empty.
                    appendKeyword(getProperty());
                } else {
                    appendToken(QsmaUtil.buildName(getParameterName(), false, getFlags()));
                    // The property string must not be null here. An empty property is skipped
                    // together with its leading space.
                    if(getProperty().length() > 0) {
                        appendToken(" ");
                        appendKeyword(getProperty());
                    }
                }

                // BY REF may follow either the RETURN form or the named form.
                if(getByRefUsed()) {
                    appendKeyword(" BY REF");
                }

                if(m_type != null) {
                    appendToken(" ");
                    m_type.formatEntity();
                }
            }

            setLeftMargin(margin);
        } else {
            // Plain SQL parameter: host variable or named parameter,
            // optionally followed by its indicator.
            StringBuffer cName = new StringBuffer();
            if(getHostVariable()) {
                cName.append(":");
                // Numbered names are written exactly as stored, e.g. ":1". Other names go through
                // buildName with the entity flags.
                if(getNumbered())
                    cName.append(getParameterName());
                else
                    cName.append(QsmaUtil.buildName(getParameterName(), false, getFlags()));

                if(getIndicator().length() > 0) {
                    // A host indicator gets its own ':' prefix, e.g. ":fred :ind".
                    cName.append(" :");
                    cName.append(nameAttributes(getIndicator()));
                }
            } else {
                // A non-host name goes through nameAttributes instead of buildName. Its indicator
                // follows the INDICATOR keyword and is written exactly as stored.
                cName.append(nameAttributes(getParameterName()));
                if(getIndicator().length() > 0) {
                    cName.append(" INDICATOR ");
                    cName.append(getIndicator());
                }
            }

            // The name and its indicator are appended as one token.
            appendToken(cName.toString());
        }
    }


    // Validate entity
    void validate() throws QsmaException {
        // Fetched before the parent check, so it is looked up even when the parameter is not
        // registered.
        QsmaSqlEntity pTop = getParentItem(TOP);

        // Ignore ourselves if we are part of a function
        if(!getParentEntity().isSqlType(ITEM_LIST))
            pTop.addParameter(this);
    }


    // Optimize Entity
    void optimize() throws QsmaException {
        // The parameter name is kept as stored, so formatting writes the real name.
    }

}
