/*
 * Game-side subclass of BaseActivityHelper that adds nothing.
 */
package com.weltaria.game;

import com.weltaria.common.BaseActivityHelper;

public class GameActHelper extends BaseActivityHelper {
}
