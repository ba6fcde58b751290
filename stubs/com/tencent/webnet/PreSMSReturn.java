// Stand-in for the SMS billing SDK, written from its callers here: a pre-check's answer.
package com.tencent.webnet;

public class PreSMSReturn {
	public boolean m_bSuccess;
}
