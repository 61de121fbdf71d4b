/*
 * An activity type that adds nothing of its own to BaseAct.
 */
package com.bravobex.pokemongo;

import com.weltaria.common.BaseAct;

public class CommentDialog extends BaseAct{
}
