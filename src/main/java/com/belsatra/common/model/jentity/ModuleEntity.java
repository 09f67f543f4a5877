/*
 * Plain data holder for one module row, read by the module adapter.
 */
package com.belsatra.common.model.jentity;

public class ModuleEntity {
    public int m_id;
    public String m_name;
    public String m_describe;
    public String m_icon;
    public String m_content;
}
