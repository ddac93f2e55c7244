#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin at generate-sources).

1. Copies src/main/java, less the files listed in out-of-build.txt, into target/app-src.
2. Unpacks the AARs that copy-dependencies put in target/aar (target/aar-test): their classes
   into target/classes (target/test-classes), their res into target/aar-x/<name>/res.
3. Writes a view binding class ru.quasalor.market.databinding.<Layout>Binding for each app layout,
   as Android's build does.
4. Makes R for the app and for each library package with Debian's aapt, and the resource
   package target/resources.ap_ that Robolectric loads.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def copy_sources():
    listed = set()
    with open(os.path.join(ROOT, 'out-of-build.txt')) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                listed.add(line)
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(T, 'app-src')
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for name in files:
            path = os.path.join(d, name)
            rel = os.path.relpath(path, ROOT)
            if rel in listed:
                continue
            dest = os.path.join(out, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(path, dest)


def unpack_jar(data, classes):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith('/') or (entry.startswith('META-INF/') and not entry.endswith('.kotlin_module')):
                continue
            dest = os.path.join(classes, entry)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'wb') as f:
                f.write(jar.read(entry))


def unpack_aars(folder, classes):
    """Returns (res dir, package) of each AAR with resources."""
    found = []
    if not os.path.isdir(folder):
        return found
    os.makedirs(classes, exist_ok=True)
    for d, _, files in sorted(os.walk(folder)):
        for name in sorted(files):
            if not name.endswith('.aar'):
                continue
            x = os.path.join(T, 'aar-x', name[:-4])
            stamp = os.path.join(x, '.done')
            with zipfile.ZipFile(os.path.join(d, name)) as aar:
                if not os.path.exists(stamp):
                    shutil.rmtree(x, ignore_errors=True)
                    aar.extractall(x)
                    fix_res(os.path.join(x, 'res'))
                    open(stamp, 'w').close()
            for jar in ['classes.jar'] + ['libs/' + j for j in (os.listdir(os.path.join(x, 'libs'))
                                                                 if os.path.isdir(os.path.join(x, 'libs')) else [])]:
                if os.path.exists(os.path.join(x, jar)):
                    unpack_jar(os.path.join(x, jar), classes)
            rtxt = os.path.join(x, 'R.txt')
            if os.path.isdir(os.path.join(x, 'res')) or (os.path.exists(rtxt) and os.path.getsize(rtxt)):
                manifest = open(os.path.join(x, 'AndroidManifest.xml'), encoding='utf-8').read()
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                found.append((os.path.join(x, 'res'), package, os.path.exists(rtxt) and os.path.getsize(rtxt) > 0))
    return found


def fix_res(res):
    """aapt v1 fix-ups: <id name=".."/> items, and no format on android: attrs in styleables."""
    if not os.path.isdir(res):
        return
    for d, _, files in os.walk(res):
        for name in files:
            if not name.endswith('.xml') or not os.path.basename(d).startswith('values'):
                continue
            path = os.path.join(d, name)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def ids_overlay(res_dirs):
    ids = set()
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for d, _, files in os.walk(res):
            for name in files:
                if name.endswith('.xml'):
                    ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', open(os.path.join(d, name), encoding='utf-8').read()))
    overlay = os.path.join(T, 'ids-overlay')
    os.makedirs(os.path.join(overlay, 'values'), exist_ok=True)
    with open(os.path.join(overlay, 'values', 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            f.write(f'    <item type="id" name="{i}"/>\n')
        f.write('</resources>\n')
    return overlay


def aapt(libraries):
    app_res = os.path.join(ROOT, 'src/main/res')
    lib_res = [r for r, _, _ in libraries if os.path.isdir(r)]
    overlay = ids_overlay([app_res] + lib_res)
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted({p for _, p, has_r in libraries if has_r and p != 'ru.quasalor.market'})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-S', app_res]
    for r in lib_res:
        cmd += ['-S', r]
    for assets in sorted(glob.glob(os.path.join(T, 'aar-x', '*', 'assets'))):
        cmd += ['-A', assets]
    cmd += ['-S', os.path.join(overlay), '-I', FRAMEWORK, '--extra-packages', ':'.join(packages),
            '-J', gen, '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)


VIEW_PACKAGES = {'View': 'android.view', 'ViewGroup': 'android.view', 'SurfaceView': 'android.view',
                 'TextureView': 'android.view', 'ViewStub': 'android.view', 'WebView': 'android.webkit'}


def java_type(tag):
    return tag if '.' in tag else VIEW_PACKAGES.get(tag, 'android.widget') + '.' + tag


def camel(name, upper=False):
    parts = [p for p in re.split(r'[_.]', name) if p]
    text = ''.join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


def view_bindings():
    import xml.etree.ElementTree as ET
    android = '{http://schemas.android.com/apk/res/android}'
    out = os.path.join(T, 'generated-sources', 'r', 'ru', 'quasalor', 'market', 'databinding')
    os.makedirs(out, exist_ok=True)
    layouts = os.path.join(ROOT, 'src/main/res/layout')
    for name in sorted(os.listdir(layouts)) if os.path.isdir(layouts) else []:
        root = ET.parse(os.path.join(layouts, name)).getroot()
        if root.tag == 'merge' or root.get('{http://schemas.android.com/tools}viewBindingIgnore') == 'true':
            continue
        cls = camel(name[:-4], True) + 'Binding'
        fields = []
        for el in root.iter():
            ident = el.get(android + 'id', '')
            if el is root or not ident.startswith('@+id/'):
                continue
            ident = ident[5:]
            if el.tag == 'include':
                kind = 'ru.quasalor.market.databinding.' + camel(el.get('layout')[8:], True) + 'Binding'
                fields.append((kind, camel(ident), f'{kind}.bind(rootView.findViewById(R.id.{ident}))'))
            else:
                kind = java_type(el.tag)
                fields.append((kind, camel(ident), f'rootView.findViewById(R.id.{ident})'))
        root_type = java_type(root.tag)
        body = ''.join(f'    public final {k} {f};\n' for k, f, _ in fields)
        init = ''.join(f'        this.{f} = {e};\n' for k, f, e in fields)
        src = f"""// Generated by build/android.py from res/layout/{name}.
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ru.quasalor.market.R;

public final class {cls} implements androidx.viewbinding.ViewBinding {{
    private final {root_type} rootView;
{body}
    private {cls}(View rootView) {{
        this.rootView = ({root_type}) rootView;
{init}    }}

    @Override
    public {root_type} getRoot() {{
        return rootView;
    }}

    public static {cls} bind(View rootView) {{
        return new {cls}(rootView);
    }}

    public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
        View root = inflater.inflate(R.layout.{name[:-4]}, parent, false);
        if (attachToParent) {{
            parent.addView(root);
        }}
        return bind(root);
    }}

    public static {cls} inflate(LayoutInflater inflater) {{
        return inflate(inflater, null, false);
    }}
}}
"""
        open(os.path.join(out, cls + '.java'), 'w').write(src)


def main():
    copy_sources()
    libraries = unpack_aars(os.path.join(T, 'aar'), os.path.join(T, 'classes'))
    unpack_aars(os.path.join(T, 'aar-test'), os.path.join(T, 'test-classes'))
    aapt(libraries)
    view_bindings()


if __name__ == '__main__':
    sys.exit(main())
