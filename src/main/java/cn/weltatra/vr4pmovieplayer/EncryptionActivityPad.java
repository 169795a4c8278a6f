/*
 * Subclass with no added behaviour; its onCreate only calls EncryptionActivity's onCreate.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class EncryptionActivityPad extends EncryptionActivity
{
    @Override
    protected void
    onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
