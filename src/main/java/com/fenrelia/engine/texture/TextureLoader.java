/*
 * Caches textures by id so repeated requests share one object, and releases them all at once.
 * Resource and Jta textures sit in separate id-keyed maps, and other textures join through manage.
 * After dispose empties everything, later loads build fresh instances.
 */
package com.fenrelia.engine.texture;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class TextureLoader {
    static final Logger LOG = LoggerFactory.get(TextureLoader.class);

    /**
     * The first call for an id creates and caches a ResourceTexture, and later calls return that
     * same instance.
     */
    public Texture load(String resId) {
        Texture tx = _resTextures.get(resId);
        if (tx == null) {
            tx = new ResourceTexture(resId);
            _resTextures.put(resId, tx);
        }

        return tx;
    }
    
    public Jta loadJta(String jtaId, boolean flip) {
    	Jta jta = _jtaTextures.get(jtaId);
    	if (jta == null) {
    		try {
				jta = new Jta(jtaId, 0);
				_jtaTextures.put(jtaId, jta);
			} catch (IOException e) {
				LOG.e(e);
				// On a read failure nothing is cached and this returns null, so the next call for
				// the id tries again.
				return jta;
			}
    	}
    	if (!flip) {
    		return jta;
    	}
    	// The flipped result is not cached, and if flip throws, the unflipped cached Jta is
    	// returned instead.
    	try {
			jta = jta.flip();
		} catch (RuntimeException e) {
			LOG.e(e);
		}
    	return jta;
    }

    public void manage(Texture t) {
        _managedTextures.add(t);
    }

    public void dispose(GL10 gl) {
    	// This aliases the managed list, so the resource textures are appended to it, and the
    	// clear below empties it again.
    	List<Texture> allTextures = _managedTextures;
    	allTextures.addAll(_resTextures.values());
    	int n = allTextures.size();
    	for (int i = 0; i < n; i++) {
    		Texture tx = allTextures.get(i);
    		// Reusable textures and textures that are not loaded are left alone.
    		if (!tx.isReusable() && tx.isLoaded()) {
                tx.unloadTexture(gl);
            }
		}
    	for (Jta jta : _jtaTextures.values()) {
			jta.dispose(gl);
		}
    	
    	_managedTextures.clear();
        _resTextures.clear();
        _jtaTextures.clear();
    }

    private HashMap<String, Texture> _resTextures = new HashMap<String, Texture>();
    private HashMap<String, Jta> _jtaTextures = new HashMap<String, Jta>();
    private ArrayList<Texture> _managedTextures = new ArrayList<Texture>();
}
