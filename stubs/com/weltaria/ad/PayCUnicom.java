// Stand-in for an operator's billing SDK (not rebuilt here): answers as PayCMobile does.
package com.weltaria.ad;

public class PayCUnicom extends PayCMobile {
}
