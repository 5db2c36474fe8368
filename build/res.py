#!/usr/bin/env python3
"""Unpacks the AARs that Maven listed, links the app's and their resources with Debian's aapt v1
into target/resources.ap_ (the table Robolectric loads), pinned to the ids of the committed R.java,
and writes the libraries' R classes with the table's ids."""
import glob, os, re, shutil, subprocess, sys, zipfile

T = 'target'

def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()

def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)

def unzip(src, dest):
    with zipfile.ZipFile(src) as z:
        z.extractall(dest)

# aapt v1 reads only aapt's own forms of what aapt2 accepts.
def fix_res(res):
    for root, _, names in os.walk(res):
        for n in (n for n in names if n.endswith('.xml')):
            p = os.path.join(root, n)
            s = read(p)
            if os.path.basename(root).startswith('values'):
                t = re.sub(r'<id name=', '<item type="id" name=', s)
                t = re.sub(r'<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?', r'<attr \1', t)
            else:
                t = s.replace('"@id/', '"@+id/')
            if t != s:
                write(p, t)

main = read(f'{T}/aars-main.txt').split(os.pathsep)
test = [a for a in read(f'{T}/aars-test.txt').split(os.pathsep) if a not in main]
res_dirs, libs = [], []
for i, aar in enumerate(main + test):
    out = f'{T}/aar/{i}'
    shutil.rmtree(out, ignore_errors=True)
    unzip(aar, out)
    for jar in glob.glob(f'{out}/classes.jar') + glob.glob(f'{out}/libs/*.jar'):
        unzip(jar, f'{T}/classes' if aar in main else f'{T}/test-classes')
    if aar not in main:
        continue
    if os.path.isdir(f'{out}/res'):
        fix_res(f'{out}/res')
        res_dirs.append(f'{out}/res')
    if os.path.exists(f'{out}/R.txt') and os.path.getsize(f'{out}/R.txt'):
        libs.append((re.search(r'package="([^"]+)"', read(f'{out}/AndroidManifest.xml')).group(1), f'{out}/R.txt'))

# The app's res, with navigation graphs as xml (aapt v1 knows no navigation folder) and a
# public.xml that pins every id of R.java.
fields, kind = {}, None
for line in read('src/main/java/com/zenvinix/R.java').splitlines():
    m = re.search(r'class (\w+) \{', line) or re.search(r'int (\w+) = (\d+);', line)
    if m and m.lastindex == 1:
        kind = m.group(1)
    elif m:
        fields[(kind, m.group(1))] = int(m.group(2))
app = f'{T}/res-app'
shutil.rmtree(app, ignore_errors=True)
shutil.copytree('src/main/res', app)
public = []
if os.path.isdir(f'{app}/navigation'):
    os.makedirs(f'{app}/xml', exist_ok=True)
    for n in os.listdir(f'{app}/navigation'):
        shutil.move(f'{app}/navigation/{n}', f'{app}/xml/{n}')
        public.append(f'<item type="navigation" name="{n[:-4]}">@xml/{n[:-4]}</item>')
    os.rmdir(f'{app}/navigation')
for (kind, name), value in fields.items():
    if kind == 'id':
        public.append(f'<item type="id" name="{name}"/>')
    public.append(f'<public type="{kind}" name="{name.replace("_", ".") if kind == "style" else name}" id="0x{value:08x}"/>')
write(f'{app}/values/public.xml', '<resources>\n' + '\n'.join(public) + '\n</resources>\n')

gen = f'{T}/aapt'
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', 'src/main/AndroidManifest.xml', '-A', 'src/main/assets',
       '-I', '/usr/share/android-framework-res/framework-res.apk', '-S', app]
for r in res_dirs:
    cmd += ['-S', r]
subprocess.run(cmd + ['-J', gen, '--output-text-symbols', gen, '-F', f'{T}/resources.ap_'], check=True)

table = {}
for line in read(f'{gen}/R.txt').splitlines():
    t, kind, name, value = line.split(' ', 3)
    table[(kind, name)] = (t, value)
wrong = [f'{k}.{n}' for (k, n), v in fields.items() if table.get((k, n), ('', '0'))[1] != f'0x{v:08x}']
if wrong:
    sys.exit('resource ids differ from R.java: ' + ', '.join(wrong))

for package, rtxt in libs:
    classes = {}
    for line in read(rtxt).splitlines():
        _, kind, name, _ = line.split(' ', 3)
        if (kind, name) in table:
            t, value = table[(kind, name)]
            classes.setdefault(kind, []).append(f'public static final {t} {name} = {value};')
    body = ''.join(f'public static final class {k} {{\n' + '\n'.join(v) + '\n}\n' for k, v in classes.items())
    write(f'{T}/generated-sources/r/{package.replace(".", "/")}/R.java', f'package {package};\npublic final class R {{\n{body}}}\n')

write(f'{T}/test-classes/com/android/tools/test_config.properties',
      f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
      f'android_resource_apk={os.path.abspath(T + "/resources.ap_")}\n'
      'android_custom_package=com.zenvinix\n')
